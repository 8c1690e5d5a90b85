/*
 * Checks the client-side features after TestHost.join has connected the shared client. These are
 * the HUD text, key hints, the compendium screen, fog and name tags in lava, and the laser beam's
 * vertices. The hud helper renders the GUI and turns each drawn string into "text hexcolour @y",
 * which lets one list compare text, colour and height. The tests change the client player's
 * capability, a key binding, the open screen and the static showSwitchCooldown flag. The static
 * ones are put back in finally blocks so later tests start clean.
 */
package com.ellefen.mysticalorbs.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.mysticalorbs.TestHost;
import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.client.hud.OrbHudRenderer;
import com.ellefen.mysticalorbs.client.keybind.ModKeybinds;
import com.ellefen.mysticalorbs.client.screen.CompendiumScreen;
import com.ellefen.mysticalorbs.entity.LaserBeamEntity;
import com.ellefen.mysticalorbs.init.ModItems;
import com.ellefen.mysticalorbs.init.OrbType;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ViewportEvent;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import virtuoel.pehkui.api.ScaleTypes;

class ClientScreensTest {

    /**
     * A single client instance is shared, and each TestHost.join call reconnects it to a new
     * server.
     */
    private final Minecraft mc = Minecraft.m_91087_();

    /** Titan with switch and ability cooldowns: switch line, name, live size, then hints, each in its colour; no orb: the switch line only, then nothing once the cooldown ends. */
    @Test
    void hudLinesForOrbAndForNone() {
        TestHost.join("HudTitan");
        IOrbCapability cap = TestHost.cap(mc.f_91074_);
        cap.setActiveOrb(OrbType.TITAN);
        cap.setSwitchCooldown(100);
        cap.setAbilityCooldown(30);
        ScaleTypes.BASE.getScaleData(mc.f_91074_).setScale(1.5f);
        OrbHudRenderer.showSwitchCooldown = true;
        try {
            // The lines sit at y 132, 142 and 152, ten apart, then the hints follow at 170, 180
            // and 190. No line is drawn for the 30-tick ability cooldown.
            assertEquals(List.of("Orb Switch: 6s ff6666 @132", "Orb of Titan dc8c1e @142", "1.50x size cccccc @152",
                    "V Grow 888888 @170", "G Shrink 888888 @180", "R Ground Pound 888888 @190"), hud());
            cap.setActiveOrb(OrbType.NONE);
            // With no orb, only the switch line is left, and it moves down to y 190, where the
            // last hint line was.
            assertEquals(List.of("Orb Switch: 6s ff6666 @190"), hud());
            cap.setSwitchCooldown(0);
            assertEquals(List.of(), hud());
            // A switch cooldown of 0 removes every line, and the renderer itself clears
            // showSwitchCooldown.
            assertFalse(OrbHudRenderer.showSwitchCooldown);
        } finally {
            OrbHudRenderer.showSwitchCooldown = false;
        }
    }

    /** The key hints name the key the mapping is bound to now, not its default. */
    @Test
    void hudHintsFollowReboundKey() {
        TestHost.join("HudRebind");
        TestHost.cap(mc.f_91074_).setActiveOrb(OrbType.VOID);
        InputConstants.Key old = ModKeybinds.KEY_R.getKey();
        // Binds KEY_R to K. The finally block restores the old key because the mapping is static.
        ModKeybinds.KEY_R.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_K));
        try {
            // The hint for Void on R must now start with K, at the same y 190.
            assertTrue(hud().contains("K Teleport 888888 @190"), hud()::toString);
        } finally {
            ModKeybinds.KEY_R.setKey(old);
        }
    }

    /** The book opens the compendium on the client only (not pausing); its buttons turn pages with their titles and stop at 1 and 10. */
    @Test
    void compendiumOpensAndTurnsPages() {
        ServerPlayer player = TestHost.join("BookReader");
        ItemStack book = new ItemStack(ModItems.MYSTICAL_COMPENDIUM.get());
        // The server-side use must not open any screen. Only the client-side use below does.
        book.getItem().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertNull(mc.f_91080_);
        try {
            book.getItem().m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
            Screen screen = assertInstanceOf(CompendiumScreen.class, mc.f_91080_);
            // m_91104_() must be false while the compendium is open.
            assertFalse(mc.m_91104_());
            // Pressing "<" on page 1 keeps it on page 1. One ">" press reaches page 2, and nine
            // more would pass page 10 but stop there, since only eight are needed.
            assertEquals(List.of("Mystical Orb Journal", "1 / 10"), turn(screen, "<", 1));
            assertEquals(List.of("Orb of Relativity", "2 / 10"), turn(screen, ">", 1));
            assertEquals(List.of("The Arcane Merchant", "10 / 10"), turn(screen, ">", 9));
        } finally {
            // Clears the open screen so later tests start with mc.f_91080_ null.
            mc.m_91152_(null);
        }
    }

    /** Cinders in lava gets near -8 and far 40 fog (cancelled) and a Cinders-coloured name tag; without an orb both stay the host's. */
    @Test
    void cindersFogAndNameTag() {
        TestHost.join("LavaWader");
        IOrbCapability cap = TestHost.cap(mc.f_91074_);
        cap.setActiveOrb(OrbType.CINDERS);
        // Before any lava, the fog event is not cancelled, even with Cinders active.
        assertFalse(mc.renderFog().isCanceled());
        // Lava is placed at the player's own block position m_20183_().
        mc.f_91073_.m_7731_(mc.f_91074_.m_20183_(), Blocks.LAVA.m_49966_(), 3);
        ViewportEvent.RenderFog fog = mc.renderFog();
        assertTrue(fog.isCanceled());
        assertEquals(-8f, fog.getNearPlaneDistance());
        assertEquals(40f, fog.getFarPlaneDistance());
        Component tag = mc.renderNameTag(mc.f_91074_).getContent();
        assertEquals("LavaWader", tag.getString());
        assertEquals(0xFF3300, tag.getStyle().getColor());
        cap.setActiveOrb(OrbType.NONE);
        assertFalse(mc.renderFog().isCanceled());
        // A null colour means the name tag carries no style colour of its own.
        assertNull(mc.renderNameTag(mc.f_91074_).getContent().getStyle().getColor());
    }

    /** On Steve's client, Alex's name tag takes the Cinders colour while Alex's orb is on, also when he switched it on before Steve joined. */
    @Test
    void otherPlayersOrbColoursHisNameTag() {
        ServerPlayer alex = TestHost.join("Alex");
        joinBeside(alex, "Steve");
        // Each orb use toggles: the first turns Cinders on and the second turns it off.
        toggleCinders(alex);
        assertEquals(0xFF3300, tagColor(alex));
        toggleCinders(alex);
        assertNull(tagColor(alex));

        // A fresh join starts a new server. Turning the orb on before the second player joins
        // checks that joining delivers the first player's state.
        alex = TestHost.join("Alex");
        toggleCinders(alex);
        joinBeside(alex, "Steve");
        assertEquals(0xFF3300, tagColor(alex));
    }

    private static void joinBeside(ServerPlayer first, String name) {
        first.serverLevel().getServer().getPlayerList().placeNewPlayer(new ServerPlayer(first.serverLevel(), name));
    }

    private static void toggleCinders(ServerPlayer player) {
        ModItems.ORB_OF_CINDERS.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    private Integer tagColor(ServerPlayer player) {
        // Looks up the first player on the client level by m_19879_() and reads the colour of the
        // name tag drawn for that entity.
        return mc.renderNameTag(mc.f_91073_.m_6815_(player.m_19879_())).getContent().getStyle().getColor();
    }

    /** The beam's quads run from its position to its end point (also straight down); a zero-length beam draws nothing. */
    @Test
    void laserBeamQuadsReachTheEnd() {
        TestHost.join("BeamWatcher");
        // The beam runs from (0.5, 65, 0.5) to (3.5, 65, 4.5) and gives 64 vertices. Vertices 0
        // and 3 average to the start, while 1 and 2, and also 61 and 62, average to the end.
        List<Vertex> v = beam(3.5, 65, 4.5);
        assertEquals(64, v.size());
        assertMid(v.get(0), v.get(3), 0.5, 65, 0.5);
        assertMid(v.get(1), v.get(2), 3.5, 65, 4.5);
        assertMid(v.get(61), v.get(62), 3.5, 65, 4.5);
        // A straight-down beam has no horizontal extent, yet its end must still be reached.
        List<Vertex> down = beam(0.5, 60, 0.5);
        assertMid(down.get(1), down.get(2), 0.5, 60, 0.5);
        // When the end equals the start, no vertices are written.
        assertEquals(List.of(), beam(0.5, 65, 0.5));
    }

    private List<String> hud() {
        GuiGraphics g = new GuiGraphics(mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
        mc.renderGui(g);
        // Gives for example "Orb Switch: 6s ff6666 @132". Integer.toHexString drops leading zero
        // digits.
        return g.strings().stream().map(s -> s.text() + " " + Integer.toHexString(s.color()) + " @" + s.y()).toList();
    }

    private static List<String> turn(Screen screen, String button, int presses) {
        // Finds a button by its label and clicks one pixel inside its top-left corner with button
        // 0. A missing label throws.
        Button b = screen.children().stream().filter(x -> x.getMessage().getString().equals(button)).findFirst().orElseThrow();
        for (int i = 0; i < presses; i++) screen.mouseClicked(b.getX() + 1, b.getY() + 1, 0);
        GuiGraphics g = new GuiGraphics(screen.f_96543_, screen.f_96544_);
        screen.m_88315_(g, 0, 0, 0);
        List<String> texts = g.strings().stream().map(GuiGraphics.DrawnString::text).toList();
        // Keeps the first drawn string as the title and the first one ending in " / 10" as the
        // page counter.
        return List.of(texts.get(0), texts.stream().filter(t -> t.endsWith(" / 10")).findFirst().orElseThrow());
    }

    private List<Vertex> beam(double x, double y, double z) {
        MultiBufferSource.BufferSource buffers = MultiBufferSource.immediate();
        mc.renderEntity(new LaserBeamEntity(mc.f_91073_, 0.5, 65, 0.5, x, y, z, null), new PoseStack(), buffers);
        // Only the buffer for RenderType.m_110502_() is read, so vertices drawn into other buffers
        // are not counted.
        return buffers.m_6299_(RenderType.m_110502_()).vertices();
    }

    private static void assertMid(Vertex a, Vertex b, double x, double y, double z) {
        // Each axis of the midpoint is compared with a tolerance of 1e-4.
        assertEquals(x, (a.x() + b.x()) / 2, 1e-4);
        assertEquals(y, (a.y() + b.y()) / 2, 1e-4);
        assertEquals(z, (a.z() + b.z()) / 2, 1e-4);
    }
}
