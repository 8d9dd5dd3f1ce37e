/*
 * Starts the mod. init submits every deferred registry first, then runs the setup for the client
 * or dedicated server side it finds itself on, and then the hooks that every side shares. The mod
 * id, the logger and a single network instance live here as static fields that both sides use.
 */
package com.gitlab.rentevan.epod;

import com.gitlab.rentevan.epod.client.EpodClient;
import com.gitlab.rentevan.epod.network.EpodNetwork;
import com.gitlab.rentevan.epod.server.EpodServer;

import dev.architectury.platform.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Epod {
    public static final String MOD_ID = "epod";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);
    public static final EpodNetwork NETWORK = new EpodNetwork();

    public static void init() {
        // Runs before any side setup, so later setup code can resolve the registry suppliers.
        EpodRegistries.init();

        switch (Platform.getEnv()) {
            case CLIENT:
                EpodClient.init();
                break;
            case SERVER:
                EpodServer.init();
                break;
        }

        EpodCommon.init();
    }
}
