// Stand-in for Minecraft's SmithingScreen (class_4895).
package net.minecraft;

public class class_4895 extends class_437 {
}
