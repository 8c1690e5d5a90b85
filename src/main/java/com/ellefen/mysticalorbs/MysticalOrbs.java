/*
 * Wires the mod into Forge and keeps each player's orb capability alive and in sync with their
 * client. The constructor puts the deferred registers and lifecycle listeners on the mod bus, and
 * subscribes this instance and OrbEventHandler to the game bus. Players get an orb capability when
 * they are created. When a player is cloned, the old player's data is copied into the new one. On
 * clone, login, respawn and dimension change, the server sends that player a SyncCapabilityPacket
 * over PacketHandler.CHANNEL, which commonSetup registers through PacketHandler.register().
 */
package com.ellefen.mysticalorbs;

import com.ellefen.mysticalorbs.capability.OrbCapabilityProvider;
import com.ellefen.mysticalorbs.client.hud.OrbHudRenderer;
import com.ellefen.mysticalorbs.client.keybind.ModKeybinds;
import com.ellefen.mysticalorbs.client.renderer.LaserBeamRenderer;
import com.ellefen.mysticalorbs.event.OrbClientEvents;
import com.ellefen.mysticalorbs.event.OrbEventHandler;
import com.ellefen.mysticalorbs.init.ModBlocks;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.ModEntities;
import com.ellefen.mysticalorbs.init.ModGameRules;
import com.ellefen.mysticalorbs.init.ModItems;
import com.ellefen.mysticalorbs.init.ModLoot;
import com.ellefen.mysticalorbs.init.ModStructures;
import com.ellefen.mysticalorbs.init.ModVillagers;
import com.ellefen.mysticalorbs.network.PacketHandler;
import com.ellefen.mysticalorbs.network.SyncCapabilityPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The mod's entry point. The loader constructs it, and it puts the registers and listeners on the
 * buses.
 */
@Mod(MysticalOrbs.MOD_ID)
public class MysticalOrbs {

    public static final String MOD_ID = "mysticalorbs";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * Deferred registers must be attached to the mod bus here, during construction, so they are on
     * the bus before the registry events fire.
     */
    public MysticalOrbs() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.ITEMS.register(modEventBus);
        ModItems.CREATIVE_TABS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.BLOCK_ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        ModVillagers.POI_TYPES.register(modEventBus);
        ModVillagers.PROFESSIONS.register(modEventBus);
        ModLoot.LOOT_MODIFIERS.register(modEventBus);
        ModStructures.STRUCTURE_TYPES.register(modEventBus);
        ModStructures.STRUCTURE_PIECE_TYPES.register(modEventBus);
        ModGameRules.init();

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::onRegisterRenderers);

        // The supplier-of-runnable form keeps ModKeybinds out of the lambda body until Dist.CLIENT
        // is confirmed, so a dedicated server never needs to load it.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                modEventBus.addListener(ModKeybinds::onRegisterKeyMappings));

        // Registering the instance subscribes the non-static @SubscribeEvent methods below, while
        // registering OrbEventHandler as a class picks up only its static handlers.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(OrbEventHandler.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        PacketHandler.register();
        LOGGER.info("[MysticalOrbs] Common setup complete.");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // OrbClientEvents and OrbHudRenderer are registered as classes, so only their static
        // handlers are subscribed, and only on the client distribution.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MinecraftForge.EVENT_BUS.register(OrbClientEvents.class);
            MinecraftForge.EVENT_BUS.register(OrbHudRenderer.class);
        });
        LOGGER.info("[MysticalOrbs] Client setup complete.");
    }

    private void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Entity renderers are bound per entity type, so ModEntities.LASER_BEAM.get() must already
        // be registered by the time this event fires.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                event.registerEntityRenderer(ModEntities.LASER_BEAM.get(), LaserBeamRenderer::new));
    }

    private void registerCapabilities(final RegisterCapabilitiesEvent event) {
        ModCapabilities.register(event);
    }

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players receive the provider. The presence check skips a player that already
        // exposes ORB_CAPABILITY, so a second provider is not attached under the same id.
        if (event.getObject() instanceof Player player) {
            if (!player.getCapability(ModCapabilities.ORB_CAPABILITY).isPresent()) {
                // The id resolves to mysticalorbs:orb_capability.
                ResourceLocation id = new ResourceLocation(MOD_ID, "orb_capability");
                event.addCapability(id, new OrbCapabilityProvider());
            }
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // The original player's capabilities are invalidated when it is removed, so without
        // reviving them the ifPresent below would find nothing and the data would be lost.
        event.getOriginal().reviveCaps();

        // Copy capability data from the old player to the new one
        event.getOriginal().getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(oldCap ->
                event.getEntity().getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(newCap ->
                        newCap.copyFrom(oldCap)
                )
        );

        // Invalidates the old player's capabilities again once the copy is done, returning them to
        // the state they had before reviveCaps.
        event.getOriginal().invalidateCaps();

        // Sync the new player's data to the client
        if (event.getEntity() instanceof ServerPlayer sp) {
            // Sends the copied data only to this one player; on the client the instanceof test
            // fails, so nothing is sent.
            event.getEntity().getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap ->
                    PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncCapabilityPacket(cap))
            );
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // At login the whole capability is sent, so the client starts from the server's state.
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap ->
                    PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncCapabilityPacket(cap))
            );
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // A respawned player is a fresh entity, so its client copy is refreshed in the same way as
        // at login.
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap ->
                    PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncCapabilityPacket(cap))
            );
        }
    }

    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // A dimension change re-sends the same full snapshot to that player alone.
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap ->
                    PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new SyncCapabilityPacket(cap))
            );
        }
    }
}
