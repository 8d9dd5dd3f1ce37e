// Stand-in for the Fabric loader's mixin launch: a Java agent that boots Mixin for one side, adds the configs fabric.mod.json names and applies them as classes load.
package net.fabricmc.loader.stub;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "net/fabricmc/loader/stub/"
    };

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        Side side = "server".equalsIgnoreCase(args == null ? "" : args.trim()) ? Side.SERVER : Side.CLIENT;
        ClassLoader app = ClassLoader.getSystemClassLoader();

        // Named outright too: Mixin's own jar lists launchers that are absent here, and when that jar comes
        // first on the class path its ServiceLoader stops on them before it reaches META-INF/services of ours.
        System.setProperty("mixin.bootstrapService", MixinServiceBootstrap.class.getName());
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        // The side must be known before a config is added, or its "client"/"server" list is left out.
        MixinEnvironment.getDefaultEnvironment().setSide(side);
        for (URL url : Collections.list(app.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                if (mod.has("mixins")) {
                    for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                        addConfig(entry, side);
                    }
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);

        IMixinTransformer transformer =
            ((MixinService) org.spongepowered.asm.service.MixinService.getService()).getTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                if (loader != app || name == null || Arrays.stream(SKIPPED).anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == null || Arrays.equals(out, bytes) ? null : out;
                } catch (Throwable t) {
                    // The JVM drops a transformer's exceptions silently: a failed mixin must show.
                    System.err.println("Mixin failed on " + name + ":");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** An entry is a config name, or {"config": name, "environment": "client"|"server"|"*"} as the loader allows. */
    private static void addConfig(JsonElement entry, Side side) {
        if (entry.isJsonObject()) {
            JsonObject object = entry.getAsJsonObject();
            String env = object.has("environment") ? object.get("environment").getAsString() : "*";
            if (env.equals("*") || env.equalsIgnoreCase(side.name())) {
                Mixins.addConfiguration(object.get("config").getAsString());
            }
        } else {
            Mixins.addConfiguration(entry.getAsString());
        }
    }
}
