// Stand-in for Minecraft's DamageType (class_8110): its message id and exhaustion, as a damage_type data file gives them.
package net.minecraft;

public class class_8110 {
    final String msgId;
    final float exhaustion;

    public class_8110(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }
}
