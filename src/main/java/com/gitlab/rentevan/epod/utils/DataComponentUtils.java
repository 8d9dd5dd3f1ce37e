/*
 * Helpers for building data component types in the epod namespace. sync attaches a network stream
 * codec to a builder, persist attaches a serialization Codec, and register builds the type and
 * registers it under epod:<id>. The one-argument overloads start from a fresh builder, so one
 * call's result can be passed to the other's two-argument form before register.
 */
package com.gitlab.rentevan.epod.utils;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;

public class DataComponentUtils {
    public static <T> class_9331.class_9332<T> sync(class_9139<? super class_9129, T> codec) {
        return sync(class_9331.method_57873(), codec);
    }

    public static <T> class_9331.class_9332<T> sync(class_9331.class_9332<T> builder, class_9139<? super class_9129, T> codec) {
        return builder.method_57882(codec);
    }

    public static <T> class_9331.class_9332<T> persist(Codec<T> codec) {
        return persist(class_9331.method_57873(), codec);
    }

    public static <T> class_9331.class_9332<T> persist(class_9331.class_9332<T> builder, Codec<T> codec) {
        return builder.method_57881(codec);
    }

    public static <T> class_9331<T> register(String id, class_9331.class_9332<T> builder) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("epod", id), builder.method_57880());
    }
}
