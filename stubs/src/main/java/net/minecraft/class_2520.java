// Stand-in for Minecraft's NbtElement (class_2520): only what the mod uses.
package net.minecraft;

public interface class_2520 {
    byte field_33261 = 11;

    // getType: 0 END, 1 BYTE, 3 INT, 4 LONG, 5 FLOAT, 8 STRING, 9 LIST, 10 COMPOUND, 11 INT_ARRAY
    byte method_10711();

    // copy: an immutable value is its own copy
    default class_2520 method_10707() {
        return this;
    }
}
