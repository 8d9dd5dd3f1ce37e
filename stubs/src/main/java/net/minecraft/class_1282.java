// Stand-in for Minecraft's DamageSource (class_1282): a damage of a type that data defines.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> key;

    public class_1282(class_5321<class_8110> key) {
        this.key = key;
    }

    public boolean method_49708(class_5321<class_8110> typeKey) {
        return key.equals(typeKey);
    }
}
