// Stand-in for Minecraft's DamageSource (class_1282): a damage type and who caused it.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> key;
    private final class_8110 type;
    private final class_1297 attacker;

    public class_1282(class_5321<class_8110> key, class_8110 type, class_1297 attacker) {
        this.key = key;
        this.type = type;
        this.attacker = attacker;
    }

    public boolean method_49708(class_5321<class_8110> typeKey) {
        return key.equals(typeKey);
    }

    public class_8110 method_48792() {
        return type;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public String method_5525() {
        return type.msgId;
    }
}
