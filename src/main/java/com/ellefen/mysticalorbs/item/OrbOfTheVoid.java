/*
 * Void orb: it maps to OrbType.VOID with empty activation and deactivation hooks, and it publishes
 * the teleport's range and cooldown as constants. Its tooltip lists the teleport plus void
 * survival, sprint speed, night vision and fall passives.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class OrbOfTheVoid extends AbstractOrb {

    /**
     * A range in blocks that matches the tooltip's literal 30 blocks. The text does not read this
     * constant.
     */
    public static final float TELEPORT_RANGE = 30f;
    /**
     * At 20 ticks per second, 100 ticks give the 5 seconds in the comment. The tooltip does not
     * state this cooldown.
     */
    public static final int TELEPORT_COOLDOWN = 100; // 5 seconds in ticks

    @Override
    public OrbType getOrbType() {
        return OrbType.VOID;
    }

    @Override
    public void onActivate(Player player) {
        // No immediate action on activation
    }

    @Override
    public void onDeactivate(Player player) {
        // No permanent effects to remove
    }

    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("The void is not the end.").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("It is a doorway.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("R  Teleport (30 blocks)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Void survival").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Sprint speed boost").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Night vision").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fall immunity").m_130940_(ChatFormatting.GRAY));
    }
}
