/*
 * Titan orb: it maps to OrbType.TITAN and returns the player to NORMAL_SIZE on deactivation
 * through PehkuiHelper.setScaleTitan, not the setScale used by OrbOfRelativity. Its tooltip lists
 * grow and shrink keys, a ground pound usable only in the air, a 5x maximum and size-linked
 * passives.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.util.PehkuiHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class OrbOfTitan extends AbstractOrb {

    /**
     * Declared apart from OrbOfRelativity.NORMAL_SIZE although both are 1.0f. The 5x maximum in
     * the tooltip has no constant in this class.
     */
    public static final float NORMAL_SIZE = 1.0f;

    @Override
    public OrbType getOrbType() {
        return OrbType.TITAN;
    }

    @Override
    public void onActivate(Player player) {
        // No immediate action on activation
    }

    @Override
    public void onDeactivate(Player player) {
        // Runs before deactivateOrb zeroes the stored scale in the capability, with the capability
        // still reporting TITAN.
        PehkuiHelper.setScaleTitan(player, NORMAL_SIZE);
    }

    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("The earth bends to those who carry this.").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Grow to a size that gods would fear.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("V Grow  |  G Shrink back").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("R  Ground Pound (air only)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Max: 5x  |  Knockback Resistance").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Heavy armor + strength").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Speed scales with size").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fall immunity").m_130940_(ChatFormatting.GRAY));
    }
}
