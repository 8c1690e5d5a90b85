package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Orb of the Hunt
 *
 * Passives:
 *   - Speed II and Regeneration (Overworld), Night Vision
 *   - Hold breath longer
 *   - Only raw meat satisfies hunger
 *   - Fall damage immunity
 *   - Weakened outside the Overworld
 *
 * Keybinds:
 *   R — Hunt Mode (3 min cooldown)
 *   X — Mark Target (20 block range)
 *   F — Leap (shorter cooldown during Hunt Mode)
 */
public class OrbOfTheHunt extends AbstractOrb {

    // ── Hunt Mode ────────────────────────────────────────────────────────────
    public static final int    HUNT_MODE_DURATION   = 500;   // 25 seconds
    /**
     * 3600 ticks is 180 seconds, against a 500-tick (25-second) Hunt Mode.
     */
    public static final int    HUNT_MODE_COOLDOWN   = 3600;  // 3 minutes
    public static final int    MARK_DURATION        = 900;   // 45 seconds
    /**
     * 900 ticks is 45 seconds and 100 ticks is 5 seconds, so the mark cooldown is far shorter than
     * the mark's life.
     */
    public static final int    MARK_COOLDOWN        = 100;   // 5 seconds
    /**
     * The tooltip's "20 block range" repeats this value.
     */
    public static final double MARK_RANGE           = 20.0;  // blocks

    // ── Leap ─────────────────────────────────────────────────────────────────
    public static final int LEAP_COOLDOWN            = 160;  // 8 seconds
    /**
     * Exactly half of LEAP_COOLDOWN: 80 against 160 ticks.
     */
    public static final int LEAP_COOLDOWN_HUNT_MODE  = 80;   // 4 seconds

    @Override
    public OrbType getOrbType() {
        return OrbType.HUNT;
    }

    @Override
    public void onActivate(Player player) {
    }

    /**
     * AbstractOrb clears the hunt mode flag and duration, the marked entity and the mark duration.
     */
    @Override
    public void onDeactivate(Player player) {
        // Cleanup is done by OrbEventHandler.clearOrbEffects;
        // hunt mode / mark state reset by cleanupCapState in AbstractOrb.
    }

    /**
     * The "3min" and "20 block" figures repeat HUNT_MODE_COOLDOWN and MARK_RANGE; change them
     * together.
     */
    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("The jungle does not fear you.").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Not yet.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("R  Hunt Mode (3min cooldown)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("X  Mark Target (20 block range)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("F  Leap (enhanced during Hunt Mode)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Speed II + Regen (Overworld)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Night vision").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: You can hold your breath longer").m_130940_(ChatFormatting.GRAY));
        // Continues the passive line above as a second row.
        tooltip.add(Component.m_237113_("due to peak human evolution").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Only raw meat satisfies your hunger").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fall immunity").m_130940_(ChatFormatting.GRAY));
        // Coloured differently from the passives to set the drawback apart.
        tooltip.add(Component.m_237113_("Warning: Weakened outside the Overworld").m_130940_(ChatFormatting.DARK_RED));

    }
}
