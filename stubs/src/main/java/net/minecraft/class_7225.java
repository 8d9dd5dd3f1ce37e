// Stand-in for Minecraft's RegistryWrapper (class_7225) and its WrapperLookup: passed through saving and loading, nothing read from it here.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
