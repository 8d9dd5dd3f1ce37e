// Stand-in for Minecraft's LootConditionType (class_5342).
package net.minecraft;

public class class_5342 {
}
