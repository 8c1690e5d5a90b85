/*
 * Drives the orb items through a shared use helper, which puts a fresh stack in the main hand,
 * calls the item's m_7203_ with it, checks that the same stack comes back and returns the player's
 * newest system message. Each test joins its own player through TestHost. It then compares that
 * message with the capability on the server player and, where syncing matters, with the capability
 * on the client player from Minecraft.m_91087_(). Tests vary the cooldown game rule, server ticks
 * and HUD rendering. OrbHudRenderer.showSwitchCooldown is static and is cleared at the end of the
 * cooldown test.
 */
package com.ellefen.mysticalorbs.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.mysticalorbs.TestHost;
import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.client.hud.OrbHudRenderer;
import com.ellefen.mysticalorbs.init.ModGameRules;
import com.ellefen.mysticalorbs.init.ModItems;
import com.ellefen.mysticalorbs.init.OrbType;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

class OrbUseTest {

    /** Right-clicks the orb in the main hand and returns the player's last message. */
    private static String use(Player player, RegistryObject<Item> orb) {
        ItemStack stack = new ItemStack(orb.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // assertSame fails the calling test if m_7203_ hands back any other stack than the one
        // just put in hand, whatever message follows.
        assertSame(stack, orb.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).getObject());
        List<String> messages = player.getSystemMessages();
        // Returns null when the player has received no message, which the client-side test relies
        // on.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Activation, the refusal of another orb, and the toggle off with its cooldown, all synced to the client. */
    @Test
    void activatesRefusesAnotherAndTogglesOff() {
        ServerPlayer player = TestHost.join("UseToggle");
        // The client capability is read from the local client player, so assertions on it prove
        // that the server change was synced and not only stored.
        IOrbCapability cap = TestHost.cap(player), client = TestHost.cap(Minecraft.m_91087_().f_91074_);
        assertEquals("[Orb of Titan] Power activated.", use(player, ModItems.ORB_OF_TITAN));
        assertEquals(OrbType.TITAN, cap.getActiveOrb());
        assertEquals(OrbType.TITAN, client.getActiveOrb());

        // Titan is still active, so a second orb must be refused and the active orb left
        // unchanged.
        assertEquals("[Mystical Orbs] Deactivate your current orb first.", use(player, ModItems.ORB_OF_CINDERS));
        assertEquals(OrbType.TITAN, cap.getActiveOrb());

        // Scale, stored scale and flame mode are moved off their defaults first, so the assertions
        // below can see deactivation reset all three.
        ScaleTypes.BASE.getScaleData(player).setScale(3f);
        cap.setStoredScale(1f);
        cap.setFlameMode(true);
        assertEquals("[Orb of Titan] Power deactivated. (30s cooldown)", use(player, ModItems.ORB_OF_TITAN));
        assertEquals(OrbType.NONE, cap.getActiveOrb());
        // 600 ticks is the 30 seconds in the message, at 20 ticks a second.
        assertEquals(600, cap.getSwitchCooldown());
        assertEquals(0f, cap.getStoredScale());
        assertFalse(cap.isFlameMode());
        assertEquals(1f, ScaleTypes.BASE.getScaleData(player).getScale());
        assertEquals(OrbType.NONE, client.getActiveOrb());
        assertEquals(600, client.getSwitchCooldown());
    }

    /** The switch cooldown refuses any orb, seconds rounded up, sets the HUD line that stays through periodic syncs, and ends as the player ticks. */
    @Test
    void cooldownRefusesUntilTickedAway() {
        ServerPlayer player = TestHost.join("UseCooldown");
        IOrbCapability cap = TestHost.cap(player);
        use(player, ModItems.ORB_OF_THE_VOID);
        use(player, ModItems.ORB_OF_THE_VOID);
        // Activate then deactivate starts the 600-tick cooldown; one tick leaves 599, and 599 / 20
        // = 29.95 rounds up to 30s.
        TestHost.tick(player, 1);
        assertEquals("[Mystical Orbs] Orb switch on cooldown! (30s)", use(player, ModItems.ORB_OF_CINDERS));
        assertEquals("Orb Switch: 30s", switchLine());
        TestHost.tick(player, 200);
        assertEquals("Orb Switch: 21s", switchLine());
        // After 1 + 200 + 378 ticks, 21 remain: 21 / 20 = 1.05 rounds up to 2s, and one more tick
        // leaves 20, which is exactly 1s.
        TestHost.tick(player, 378);
        assertEquals("[Mystical Orbs] Orb switch on cooldown! (2s)", use(player, ModItems.ORB_OF_THE_VOID));
        TestHost.tick(player, 1);
        assertEquals("[Mystical Orbs] Orb switch on cooldown! (1s)", use(player, ModItems.ORB_OF_CINDERS));
        assertEquals(OrbType.NONE, cap.getActiveOrb());
        // Twenty more ticks bring the cooldown to 0, so the HUD line disappears and the next orb
        // activates.
        TestHost.tick(player, 20);
        assertEquals(0, TestHost.cap(Minecraft.m_91087_().f_91074_).getSwitchCooldown());
        assertNull(switchLine());
        assertEquals("[Orb of Cinders] Power activated.", use(player, ModItems.ORB_OF_CINDERS));
        assertEquals(OrbType.CINDERS, cap.getActiveOrb());
        // The flag is static on OrbHudRenderer, so it is cleared here to keep it from carrying
        // into tests that run later.
        OrbHudRenderer.showSwitchCooldown = false;
    }

    /** The HUD's switch-cooldown line as the client draws it now, or null. */
    private static String switchLine() {
        // Renders the whole client GUI onto an 800 by 600 GuiGraphics and keeps only the first
        // drawn text beginning with "Orb Switch".
        GuiGraphics g = new GuiGraphics(800, 600);
        Minecraft.m_91087_().renderGui(g);
        return g.strings().stream().map(GuiGraphics.DrawnString::text).filter(t -> t.startsWith("Orb Switch")).findFirst().orElse(null);
    }

    /** With the orbSwitchCooldown rule off, deactivating starts no cooldown, says none, and another orb activates at once. */
    @Test
    void ruleOffSkipsCooldown() {
        ServerPlayer player = TestHost.join("UseRuleOff");
        // Turning the rule off here keeps the per-player cooldown at 0, so the next orb can be
        // used straight away.
        player.m_9236_().m_46469_().getRule(ModGameRules.ORB_SWITCH_COOLDOWN).set(false);
        use(player, ModItems.ORB_OF_TITAN);
        assertEquals("[Orb of Titan] Power deactivated.", use(player, ModItems.ORB_OF_TITAN));
        assertEquals(0, TestHost.cap(player).getSwitchCooldown());
        assertEquals("[Orb of Charisma] Power activated.", use(player, ModItems.ORB_OF_CHARISMA));
    }

    /** On the client side a right-click hands the stack back and changes nothing. */
    @Test
    void clientSideDoesNothing() {
        TestHost.join("UseClient");
        Player client = Minecraft.m_91087_().f_91074_;
        // No message arrives and the helper returns null; the assertSame inside use still requires
        // the stack to come back.
        assertNull(use(client, ModItems.ORB_OF_TITAN));
        assertEquals(OrbType.NONE, TestHost.cap(client).getActiveOrb());
    }

    /** Each orb's onDeactivate removes its effects, fire, freeze or scale. */
    @Test
    void deactivationClearsEachOrbsEffects() {
        ServerPlayer player = TestHost.join("UseEffects");
        // The rule is off so that every orb below can be toggled on and off in turn without
        // waiting out a cooldown.
        player.m_9236_().m_46469_().getRule(ModGameRules.ORB_SWITCH_COOLDOWN).set(false);
        use(player, ModItems.ORB_OF_CHARISMA);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 60, 4, false, false, false));
        use(player, ModItems.ORB_OF_CHARISMA);
        assertNull(player.m_21124_(MobEffects.f_19595_));

        use(player, ModItems.ORB_OF_CONFUSION);
        for (var effect : List.of(MobEffects.f_19604_, MobEffects.f_19613_, MobEffects.f_19597_))
            player.m_7292_(new MobEffectInstance(effect, 60, 0, false, false, false));
        use(player, ModItems.ORB_OF_CONFUSION);
        assertTrue(player.m_21220_().isEmpty());

        use(player, ModItems.ORB_OF_CINDERS);
        player.m_20254_(5);
        use(player, ModItems.ORB_OF_CINDERS);
        assertEquals(0, player.getRemainingFireTicks());

        use(player, ModItems.ORB_OF_RADIANCE);
        player.m_20254_(5);
        player.m_146917_(100);
        use(player, ModItems.ORB_OF_RADIANCE);
        // Radiance must clear both values, so their sum is compared with 0; either one left over
        // fails the check.
        assertEquals(0, player.getRemainingFireTicks() + player.getTicksFrozen());

        use(player, ModItems.ORB_OF_RELATIVITY);
        ScaleTypes.BASE.getScaleData(player).setScale(0.3f);
        use(player, ModItems.ORB_OF_RELATIVITY);
        assertEquals(1f, ScaleTypes.BASE.getScaleData(player).getScale());
    }

    /** An orb's tooltip lists its own lines, a blank, then the two shared lines; orbs are EPIC, the compendium RARE. */
    @Test
    void tooltipOrderAndRarity() {
        TestHost.load();
        Item titan = ModItems.ORB_OF_TITAN.get();
        List<Component> tooltip = new ArrayList<>();
        titan.m_7373_(new ItemStack(titan), null, tooltip, TooltipFlag.NORMAL);
        List<String> lines = tooltip.stream().map(Component::getString).toList();
        assertEquals("The earth bends to those who carry this.", lines.get(0));
        // Entries 8 to 11 are the last four of twelve: Titan's last own line, the blank separator
        // and the two lines every orb shares.
        assertEquals(List.of("Passive: Fall immunity", "", "Right-click to toggle power.",
                "Only one orb may be active at a time."), lines.subList(8, 12));
        assertEquals(12, lines.size());
        assertEquals(Rarity.EPIC, titan.m_41460_(new ItemStack(titan)));
        assertEquals(Rarity.RARE, ModItems.MYSTICAL_COMPENDIUM.get().m_41460_(ItemStack.EMPTY));
    }
}
