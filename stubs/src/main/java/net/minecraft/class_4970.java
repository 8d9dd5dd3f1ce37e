// Stand-in for Minecraft's AbstractBlock (class_4970) with its Settings and AbstractBlockState: only what the mod and the stand-in world use.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.Function;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        // Decoding always yields a block with fresh default settings and encoding writes no
        // fields, whereas the game's block codec reads and writes the settings.
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return method_9530(state, world, pos, class_3726.method_16194());
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        return 0;
    }

    protected class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    public static class class_2251 {
        boolean collidable = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * The piston behaviour is ignored here; the game's settings store it.
         */
        public class_2251 method_50012(class_3619 behavior) {
            return this;
        }

        public class_2251 method_51369() {
            return this;
        }

        public class_2251 method_9634() {
            // Only collision is turned off here; the game's noCollision also marks the block as
            // not opaque.
            this.collidable = false;
            return this;
        }

        public class_2251 method_42327() {
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 asBlockState();

        public class_2248 method_26204() {
            return owner;
        }

        public boolean method_27852(class_2248 block) {
            return owner == block;
        }

        public boolean method_26215() {
            return owner instanceof class_2189;
        }

        public class_3610 method_26227() {
            return owner.method_9545(asBlockState());
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return owner.method_9558(asBlockState(), world, pos);
        }

        public int method_26176(class_1937 world, class_2338 pos) {
            return owner.method_9572(asBlockState(), world, pos);
        }

        public boolean method_31709() {
            return owner instanceof class_2343;
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return owner.method_9530(asBlockState(), world, pos, class_3726.method_16194());
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return owner.method_55766(asBlockState(), world, hit.method_17777(), player, hit);
        }
    }
}
