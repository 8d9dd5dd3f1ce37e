// Stand-in for the Fabric loader's and the game's start: boots the mods on one side, starts a server (and on the client side the client joined to it) and runs ticks.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.LootEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import fuzs.forgeconfigapiport.fabric.api.neoforge.v4.NeoForgeConfigRegistry;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.config.ModConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Launcher {
    private static final Logger LOG = LoggerFactory.getLogger("Launcher");

    public static EnvType side;
    public static MinecraftServer server;
    /** The built-in loot tables as the mods left them, loaded when the server started. */
    public static final Map<class_5321<class_52>, class_52> LOOT_TABLES = new LinkedHashMap<>();
    /** On the client side: the client, and the server player it plays as. */
    public static class_310 client;
    public static class_3222 player;

    public static void main(String[] args) {
        EnvType env = args.length > 0 && args[0].equalsIgnoreCase("server") ? EnvType.SERVER : EnvType.CLIENT;
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 40;
        boot(env);
        startServer();
        for (var registry : class_7923.ALL) {
            for (var id : registry.method_10235()) {
                if (!id.method_12836().equals("minecraft")) {
                    LOG.info("Registered {} {}", registry.method_30517().method_29177().method_12832(), id);
                }
            }
        }
        for (int i = 0; i < ticks; i++) {
            tick();
        }
        LOG.info("Ran {} server ticks on the {} side", server.method_3780(), env.name().toLowerCase());
    }

    /** Loads the game's content, calls every mod's entrypoints for this side, then the setup event; once per run. */
    public static synchronized void boot(EnvType env) {
        if (side != null) {
            if (side != env) {
                throw new IllegalStateException("Already booted as " + side);
            }
            return;
        }
        side = env;
        Platform.setEnv(env);
        class_2966.method_12851();
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
                JsonObject mod;
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mod = JsonParser.parseReader(reader).getAsJsonObject();
                }
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                // Each mod's main entrypoints run just before its own side entrypoints; Fabric
                // Loader runs every mod's main entrypoints before any side ones.
                for (String kind : env == EnvType.CLIENT ? new String[] {"main", "client"} : new String[] {"main", "server"}) {
                    if (entrypoints != null && entrypoints.has(kind)) {
                        for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                            // Each entry must be a plain class name whose class implements
                            // ModInitializer and has a public no-argument constructor, client and
                            // server entries too; Fabric Loader also accepts entry objects and
                            // member references and calls ClientModInitializer or
                            // DedicatedServerModInitializer for those sides.
                            LOG.info("Starting {} entrypoint {} of {}", kind, entry.getAsString(), mod.get("id").getAsString());
                            ((ModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitialize();
                        }
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not start the mods", e);
        }
        LifecycleEvent.SETUP.invoker().run();
    }

    /** A new server: configs read, loot tables loaded, started; on the client side the client joins it. */
    public static MinecraftServer startServer() {
        NeoForgeConfigRegistry.INSTANCE.load(ModConfig.Type.SERVER);
        server = new MinecraftServer();
        LOOT_TABLES.clear();
        for (class_5321<class_52> key : class_39.ALL) {
            // Every table starts empty and holds only what mods add, always flagged as built-in;
            // the game loads each table's contents from its data first.
            class_52.class_53 table = class_52.method_324();
            LootEvent.MODIFY_LOOT_TABLE.invoker().modifyLootTable(key, table::method_336, true);
            LOOT_TABLES.put(key, table.method_338());
        }
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(server);
        client = null;
        player = null;
        NetworkManager.clientConnection = null;
        if (side == EnvType.CLIENT) {
            // The client is wired straight to the server's objects under a random profile named
            // Player, with no connection or login in between.
            GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
            client = new class_310();
            client.field_1687 = new class_638();
            server.method_30002().client = client.field_1687;
            player = server.addPlayer(profile);
            class_746 local = new class_746(client.field_1687, profile);
            local.method_5838(player.method_5628());
            client.field_1687.method_8649(local);
            client.field_1724 = local;
            client.field_1761 = new class_636(client, player);
            player.field_13987.client = local;
            NetworkManager.clientConnection = player;
        }
        return server;
    }

    /** One server tick, then on the client side one client tick, each after its tick event. */
    public static void tick() {
        TickEvent.SERVER_PRE.invoker().tick(server);
        server.method_3748(() -> true);
        // Server and client tick in lockstep on the calling thread; in the game they run on
        // separate threads at their own pace.
        if (client != null) {
            ClientTickEvent.CLIENT_PRE.invoker().tick(client);
            client.method_1574();
        }
    }

    private Launcher() {
    }
}
