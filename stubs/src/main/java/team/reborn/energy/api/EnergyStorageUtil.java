// Stand-in for the Team Reborn Energy API's EnergyStorageUtil: only what the mod uses.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.minecraft.class_1799;

public final class EnergyStorageUtil {
    public static boolean isEnergyStorage(class_1799 stack) {
        return stack != null && !stack.method_7960() && EnergyStorage.ITEM.find(stack, ContainerItemContext.withConstant(stack)) != null;
    }

    private EnergyStorageUtil() {
    }
}
