/*
 * Turns the local player's key presses into server packets, choosing each packet by the orb the
 * player has active. Each client tick reads five keybinds, compares them with the previous tick's
 * states to find new presses, rate-limits held scale keys with countdown counters, and stores the
 * states at the end. The Radiance laser state set in the tick handler is read by the overlay
 * renderer to draw a pulsing white flash. Separate handlers turn scrolling while V or G is held
 * into scale steps, thicken lava fog for Cinders and color player name tags by orb.
 */
package com.ellefen.mysticalorbs.event;

import com.ellefen.mysticalorbs.client.keybind.ModKeybinds;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.network.AbilityPacket;
import com.ellefen.mysticalorbs.network.FlameModePacket;
import com.ellefen.mysticalorbs.network.PacketHandler;
import com.ellefen.mysticalorbs.network.ScaleChangePacket;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

@OnlyIn(Dist.CLIENT)
public class OrbClientEvents {

    // ===== Laser hold state =====
    private static boolean laserHeld = false;
    /**
     * Stays true after R is released until a release packet is sent, so that packet goes out once,
     * whether R was let go or the orb changed.
     */
    private static boolean laserWasHeld = false;
    /**
     * Counts ticks R has been held and drives the phase of the flash pulse.
     */
    private static int laserHeldTicks = 0;

    // V/G rate-limiting
    private static final int RELATIVITY_RATE = 2;  // 1 snap per 2 ticks
    /**
     * Each counter counts down on held ticks: the first press sends at once and sets it to 2, the
     * next tick leaves 1, the one after hits 0, sends and resets, so holding sends one step every
     * 2 ticks.
     */
    private static int relVCounter = 0, relGCounter = 0;

    private static final int TITAN_RATE      = 8;  // 1 snap per 8 ticks (400ms)
    /**
     * The same scheme with 8, so a held key sends once every 8 ticks.
     */
    private static int titanVCounter = 0, titanGCounter = 0;

    // Key state tracking
    private static boolean vWasDown = false, gWasDown = false;
    /**
     * Previous-tick key states for press detection; they are only updated when every early return
     * is passed and the capability is present.
     */
    private static boolean rWasDown = false, fWasDown = false, xWasDown = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase runs the body once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // No input is acted on while a screen is open or the game is paused, so typing in a screen
        // fires nothing.
        if (mc.f_91080_ != null) return;
        if (mc.m_91104_()) return;

        mc.f_91074_.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            OrbType orb = cap.getActiveOrb();
            boolean vDown = ModKeybinds.KEY_V.m_90857_();
            boolean gDown = ModKeybinds.KEY_G.m_90857_();
            boolean rDown = ModKeybinds.KEY_R.m_90857_();
            boolean fDown = ModKeybinds.KEY_F.m_90857_();
            boolean xDown = ModKeybinds.KEY_X.m_90857_();

            // ── RELATIVITY: single-step with tick-rate limiting ───────────────
            if (orb == OrbType.RELATIVITY) {
                // Relativity sends false on V and true on G, while Titan uses the reverse mapping;
                // the scroll handler keeps the same mapping.
                if (vDown) {
                    if (!vWasDown) {
                        // First press: immediate, reset counter
                        PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(false));
                        relVCounter = RELATIVITY_RATE;
                    } else {
                        relVCounter--;
                        if (relVCounter <= 0) {
                            PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(false));
                            relVCounter = RELATIVITY_RATE;
                        }
                    }
                } else {
                    // Clearing the counter on release is not needed for the next first press,
                    // which is detected through vWasDown.
                    relVCounter = 0;
                }
            }
            // ── TITAN: 1 step per 400ms ───────────────────────────────────────
            else if (orb == OrbType.TITAN) {
                if (vDown) {
                    if (!vWasDown) {
                        PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(true));
                        titanVCounter = TITAN_RATE;
                    } else {
                        titanVCounter--;
                        if (titanVCounter <= 0) {
                            PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(true));
                            titanVCounter = TITAN_RATE;
                        }
                    }
                } else {
                    titanVCounter = 0;
                }
            }

            // ── Relativity G key ───────────────────────────────────────────────
            if (orb == OrbType.RELATIVITY) {
                if (gDown) {
                    if (!gWasDown) {
                        PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(true));
                        relGCounter = RELATIVITY_RATE;
                    } else {
                        relGCounter--;
                        if (relGCounter <= 0) {
                            PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(true));
                            relGCounter = RELATIVITY_RATE;
                        }
                    }
                } else {
                    relGCounter = 0;
                }
            }
            // ── Titan G key ────────────────────────────────────────────────────
            else if (orb == OrbType.TITAN) {
                if (gDown) {
                    if (!gWasDown) {
                        PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(false));
                        titanGCounter = TITAN_RATE;
                    } else {
                        titanGCounter--;
                        if (titanGCounter <= 0) {
                            PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(false));
                            titanGCounter = TITAN_RATE;
                        }
                    }
                } else {
                    titanGCounter = 0;
                }
            }

            // ── Cinders flame mode toggle ──────────────────────────────────────
            if (fDown && !fWasDown && orb == OrbType.CINDERS) {
                PacketHandler.CHANNEL.sendToServer(new FlameModePacket());
            }

            // ── X key abilities ────────────────────────────────────────────────
            if (xDown && !xWasDown) {
                // Only these three orbs send ability 1; any other orb ignores X.
                switch (orb) {
                    case CINDERS:  PacketHandler.CHANNEL.sendToServer(new AbilityPacket(1)); break;
                    case ABYSS:    PacketHandler.CHANNEL.sendToServer(new AbilityPacket(1)); break;
                    case RADIANCE: PacketHandler.CHANNEL.sendToServer(new AbilityPacket(1)); break;
                    default: break;
                }
            }

            // ── R key: hold for laser (Radiance), press for other orbs ──
            if (orb == OrbType.RADIANCE) {
                if (rDown) {
                    // Unlike other abilities, this is sent every tick R is held, not only on the
                    // press.
                    PacketHandler.CHANNEL.sendToServer(new AbilityPacket(0));
                    laserHeld = true;
                    laserWasHeld = true;
                    laserHeldTicks++;
                } else {
                    laserHeld = false;
                    laserHeldTicks = 0;
                    // Sends ability 2 once on the first tick after R is released.
                    if (laserWasHeld) {
                        // Signal server that the laser was released
                        PacketHandler.CHANNEL.sendToServer(new AbilityPacket(2));
                        laserWasHeld = false;
                    }
                }
            } else {
                // Other orbs: ability 0 once on press
                if (rDown && !rWasDown) {
                    // Relativity and any orb not listed send nothing on R.
                    switch (orb) {
                        case TITAN:
                        case CINDERS:
                        case ABYSS:
                        case VOID:
                            PacketHandler.CHANNEL.sendToServer(new AbilityPacket(0));
                            break;
                        default: break;
                    }
                }
                // Laser still marked held after switching orb: send release
                if (laserWasHeld) {
                    PacketHandler.CHANNEL.sendToServer(new AbilityPacket(2));
                    laserWasHeld = false;
                    laserHeld = false;
                    laserHeldTicks = 0;
                }
            }

            // Saved last so the next tick compares against this tick's states.
            vWasDown = vDown;
            gWasDown = gDown;
            rWasDown = rDown;
            fWasDown = fDown;
            xWasDown = xDown;
        });
    }

    // ===== Cancel scroll wheel ONLY while V or G is held, and fire scale once =====
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        // Each scroll event sends one step, on top of the timed steps from holding the key. V
        // needs a negative delta and G a positive one, so at most one branch fires per event.
        // Titan with V or Relativity with G sends true, and the other two pairs send false,
        // matching the tick handler.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;
        mc.f_91074_.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            OrbType orb = cap.getActiveOrb();
            // Cancel scroll-down while V held
            if (ModKeybinds.KEY_V.m_90857_() && event.getScrollDelta() < 0
                    && (orb == OrbType.RELATIVITY || orb == OrbType.TITAN)) {
                event.setCanceled(true);
                PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(orb == OrbType.TITAN));
            }
            // Cancel scroll-up while G held
            if (ModKeybinds.KEY_G.m_90857_() && event.getScrollDelta() > 0
                    && (orb == OrbType.RELATIVITY || orb == OrbType.TITAN)) {
                event.setCanceled(true);
                PacketHandler.CHANNEL.sendToServer(new ScaleChangePacket(orb == OrbType.RELATIVITY));
            }
        });
    }

    // ===== Laser screen flash — drawn directly over hotbar layer via GuiGraphics =====
    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiOverlayEvent.Post event) {
        // Only draw on top of hotbar to ensure it's on the main UI layer
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;
        // True only while Radiance is active and R is held, as set in the tick handler.
        if (!laserHeld) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        GuiGraphics g = event.getGuiGraphics();
        int w = mc.m_91268_().m_85445_();
        int h = mc.m_91268_().m_85446_();

        // Subtle pulse for a white screen
        float pulse = 0.15F + (float)(Math.sin(laserHeldTicks * 0.3) * 0.05F);
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        g.m_280168_().m_85836_();
        // The alpha of the shader color scales the opaque white fill, and it is reset to 1 at once
        // so later GUI drawing is not faded.
        RenderSystem.setShaderColor(1f, 1f, 1f, pulse);
        g.m_280509_(0, 0, w, h, 0xFFFFFFFF);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        g.m_280168_().m_85849_();
        
        RenderSystem.disableBlend();
    }

    // ===== Cinders lava fog — near plane -8 =====
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        // Only while the local player is in lava
        if (!mc.f_91074_.m_20077_()) return;
        // Only Cinders — others fall through to Forge default fog
        mc.f_91074_.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            if (cap.getActiveOrb() != OrbType.CINDERS) return;
            // A negative near plane puts the fog start behind the camera; cancelling the event is
            // what makes the new distances apply.
            event.setNearPlaneDistance(-8.0f);
            event.setFarPlaneDistance(40.0f);
            event.setCanceled(true);
        });
    }

    // ===== Orb-colored name tags =====
    @SubscribeEvent
    public static void onRenderNameTag(RenderNameTagEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            int color = getOrbColor(cap.getActiveOrb());
            // A 0 color marks an orb with no color, and the name tag is then left unchanged.
            if (color == 0) return;
            // Rebuilds the name as a literal from its plain text and applies the color, so any
            // other styling of the original name is dropped.
            event.setContent(
                Component.m_237113_(player.m_7755_().getString())
                    .m_130938_(style -> style.m_178520_(color))
            );
        });
    }

    /**
     * Maps each listed orb to a 24-bit RGB color and any other orb to 0.
     */
    private static int getOrbColor(OrbType orb) {
        return switch (orb) {
            case RELATIVITY -> 0xAA44FF;
            case TITAN      -> 0xDC8C1E;
            case CINDERS    -> 0xFF3300;
            case ABYSS      -> 0x14A0B4;
            case VOID       -> 0x6600CC;
            case RADIANCE   -> 0xFFCC00;
            case CONFUSION  -> 0xFF44FF;
            case CHARISMA   -> 0xFFD700;
            default         -> 0x000000;
        };
    }
}
