// Stand-in for the Fabric loader's mixin service bootstrap: names the stand-in service to Mixin.
package net.fabricmc.loader.stub;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Epod stand-in";
    }

    @Override
    public String getServiceClassName() {
        return MixinService.class.getName();
    }

    @Override
    public void bootstrap() {
        // Nothing to prepare: the service reads everything from the app class loader.
    }
}
