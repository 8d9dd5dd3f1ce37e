// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registry lookup a level hands to saving and loading.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    class_5455 INSTANCE = new class_5455() {
    };
}
