/*
 * Server-to-client packet for one gun shot, identified by the epod:gunshot type. It carries two
 * integer ids, the hand used and a target vector, and CODEC writes and reads them in one fixed
 * order.
 */
package com.gitlab.rentevan.epod.network.payload.s2c;

import net.minecraft.class_1268;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record GunShotPayload(int source, int projectile, class_1268 useHand, class_243 target) implements class_8710 {
    public static final class_8710.class_9154<GunShotPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("epod", "gunshot"));
    public static final class_9139<class_9129, GunShotPayload> CODEC = class_9139.method_56437(
        (buf, payload) -> {
            // Fields are written in the order source, projectile, hand, target, and the decoder
            // below must read them back in exactly that order.
            buf.method_53002(payload.source);
            buf.method_53002(payload.projectile);
            // The hand is sent as its enum ordinal and read back by indexing values(), so both
            // sides need the same constant order; an int outside that range throws
            // ArrayIndexOutOfBoundsException.
            buf.method_53002(payload.useHand.ordinal());
            buf.method_52955(payload.target);
        },
        buf -> new GunShotPayload(
            buf.readInt(),
            buf.readInt(),
            class_1268.values()[buf.readInt()],
            buf.method_52996()
        )
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
