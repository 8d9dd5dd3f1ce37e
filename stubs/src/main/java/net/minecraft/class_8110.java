// Stand-in for Minecraft's DamageType (class_8110): a type that a damage_type data file defines; nothing here reads its fields.
package net.minecraft;

public class class_8110 {
}
