// Stand-in for the Fabric loader's mixin launch: a Java agent that boots Mixin for one side, adds the configs fabric.mod.json names and applies them as classes load.
package net.fabricmc.loader.stub;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Collections;

import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    public static void premain(String side, Instrumentation inst) throws Exception {
        // Named outright: Mixin's jar lists services absent here, which stop its ServiceLoader if that jar is first.
        System.setProperty("mixin.bootstrapService", MixinServiceBootstrap.class.getName());
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        // Before the configs, or their "client"/"server" lists are left out.
        MixinEnvironment.getDefaultEnvironment().setSide("server".equalsIgnoreCase(side) ? Side.SERVER : Side.CLIENT);
        ClassLoader app = ClassLoader.getSystemClassLoader();
        for (var url : Collections.list(app.getResources("fabric.mod.json"))) {
            try (var in = new InputStreamReader(url.openStream())) {
                // Each entry must be a plain config name here, unlike Fabric, which also accepts
                // an object giving a config and an environment.
                for (var config : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
                if (loader != app) {
                    return null;
                }
                try {
                    return MixinService.transformer.transformClassBytes(name, name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // Else the JVM drops it silently.
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
