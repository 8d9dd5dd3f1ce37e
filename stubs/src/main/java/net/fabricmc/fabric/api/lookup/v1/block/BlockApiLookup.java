// Stand-in for Fabric API's BlockApiLookup: finds an API for a block entity, from the providers registered for its type.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

public final class BlockApiLookup<A, C> {
    private final Map<class_2591<?>, BiFunction<class_2586, C, A>> providers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_2586> void registerForBlockEntity(BiFunction<? super T, C, A> provider, class_2591<T> type) {
        providers.put(type, (be, context) -> provider.apply((T) be, context));
    }

    public A find(class_1937 world, class_2338 pos, class_2680 state, class_2586 blockEntity, C context) {
        class_2586 be = blockEntity != null ? blockEntity : world.method_8321(pos);
        // The state is ignored and only block entity providers are asked; Fabric API also asks
        // block and fallback providers.
        BiFunction<class_2586, C, A> provider = be == null ? null : providers.get(be.method_11017());
        return provider == null ? null : provider.apply(be, context);
    }
}
