// Stand-in for Minecraft's RegistryByteBuf (class_9129): a packet buffer; registries are not read from it here.
package net.minecraft;

public class class_9129 extends class_2540 {
    public class_9129(class_5455 registryManager) {
    }
}
