/*
 * Relativity orb: it maps to OrbType.RELATIVITY and puts the player back to NORMAL_SIZE through
 * PehkuiHelper.setScale on deactivation. MIN_SIZE and NORMAL_SIZE bound the scale range the
 * tooltip advertises, 0.05x to 1.0x.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.util.PehkuiHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class OrbOfRelativity extends AbstractOrb {

    /**
     * The tooltip prints 0.05x and 1.0x as literal text, so changing these bounds needs a matching
     * tooltip edit.
     */
    public static final float MIN_SIZE = 0.05f;
    public static final float NORMAL_SIZE = 1.0f;

    @Override
    public OrbType getOrbType() {
        return OrbType.RELATIVITY;
    }

    @Override
    public void onActivate(Player player) {
        // No immediate action on activation
    }

    @Override
    public void onDeactivate(Player player) {
        // After this hook, deactivateOrb also zeroes the capability's stored scale, so both the
        // player's scale and the stored value end up reset.
        PehkuiHelper.setScale(player, NORMAL_SIZE);
    }

    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("Allow the magical orb to grant you its power.").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("Those who wield it command the very fabric of scale.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("V Shrink  |  G Grow").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Min: 0.05x  |  Max: 1.0x").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Fall immunity while active.").m_130940_(ChatFormatting.AQUA));
    }
}
