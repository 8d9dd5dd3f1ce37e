// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

public class class_437 {
    public static boolean method_25441() {
        return class_310.method_1551() != null && class_310.method_1551().controlDown;
    }
}
