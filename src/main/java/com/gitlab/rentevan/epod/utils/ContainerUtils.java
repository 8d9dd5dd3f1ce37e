/*
 * A minimal one-slot container plus factory methods for it. Every slot index maps to the single
 * stored stack. Removing a stack hands back the stored stack and puts the shared empty stack in
 * its place, while clearing sets the stored stack's count to zero without replacing it.
 */
package com.gitlab.rentevan.epod.utils;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ContainerUtils {
    public static class_1263 createSingleSlot() {
        // Starts the container holding the shared empty stack constant.
        return createSingleSlot(class_1799.field_8037);
    }

    public static class_1263 createSingleSlot(class_1799 itemStack) {
        return new SingleSlotContainer(itemStack);
    }

    public static class SingleSlotContainer implements class_1263 {
        private class_1799 item;

        private SingleSlotContainer() {
           this(class_1799.field_8037);
        }

        private SingleSlotContainer(class_1799 itemStack) {
            this.item = itemStack;
        }

        public class_1799 getItem() {
            return this.item;
        }

        @Override
        public void method_5448() {
            // Changes the held stack object itself, so a caller still holding the stack returned
            // by getItem also sees a count of zero.
            this.item.method_7939(0);
        }

        @Override
        public int method_5439() {
            return 1;
        }

        @Override
        public class_1799 method_5438(int slot) {
            return this.item;
        }

        @Override
        public boolean method_5442() {
            return this.item.method_7960();
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            return method_5441(slot);
        }

        @Override
        public class_1799 method_5441(int slot) {
            // Hands back the previous stack object and swaps in the empty constant, so the
            // returned stack keeps its count.
            var item = this.item;
            this.item = class_1799.field_8037;
            return item;
        }

        @Override
        public void method_5431() {}

        @Override
        public void method_5447(int slot, class_1799 itemStack) {
            this.item = itemStack;
        }

        @Override
        public boolean method_5443(class_1657 player) {
            return true;
        }
    }
}
