/*
 * Hooks the setup lifecycle event so that, when setup fires, the payload types are registered
 * through the shared Epod.NETWORK instance, server-to-client types first and then client-to-server
 * types.
 */
package com.gitlab.rentevan.epod.server;

import com.gitlab.rentevan.epod.Epod;

import dev.architectury.event.events.common.LifecycleEvent;

public class EpodServer {
    public static void init() {
        LifecycleEvent.SETUP.register(EpodServer::onSetup);
    }

    static void onSetup() {
        registerPayloads();
    }

    static void registerPayloads() {
        Epod.NETWORK.initS2CPayloads();
        Epod.NETWORK.initC2SPayloads();
    }
}
