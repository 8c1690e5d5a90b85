/*
 * Holds the orb capability handle and registers the IOrbCapability interface with Forge; the
 * handle from the anonymous token is filled in only once register has passed the interface to that
 * event.
 */
package com.ellefen.mysticalorbs.init;

import com.ellefen.mysticalorbs.capability.IOrbCapability;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;

public class ModCapabilities {
    public static final Capability<IOrbCapability> ORB_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(IOrbCapability.class);
    }
}
