// Stand-in for Architectury's LootEvent: a loot table being loaded can get more pools.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;

public interface LootEvent {
    Event<ModifyLootTable> MODIFY_LOOT_TABLE = Event.createLoop(ModifyLootTable.class);

    interface ModifyLootTable {
        void modifyLootTable(class_5321<class_52> key, LootTableModificationContext context, boolean builtin);
    }

    interface LootTableModificationContext {
        void addPool(class_55.class_56 pool);
    }
}
