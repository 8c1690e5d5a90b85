/*
 * Abyss orb: it maps to OrbType.ABYSS and, unlike most orbs here, leaves both hooks empty.
 * Activating or deactivating it therefore changes only the capability fields that AbstractOrb
 * resets. Its tooltip lists a water or rain dash, a thunderstorm ability, and breathing, swimming,
 * lightning and fall passives.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class OrbOfTheAbyss extends AbstractOrb {

    @Override
    public OrbType getOrbType() {
        return OrbType.ABYSS;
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
        // The first two lines are flavour text, and the m_237119_ line then sets off the ability
        // lines below.
        tooltip.add(Component.m_237113_("The storm does not strike you.").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("It embraces you.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("R  Dash (water or rain)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("X  Poseidon's Blessing (thunderstorm)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Breathe underwater").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Enhanced swim speed").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Lightning immunity").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fall immunity").m_130940_(ChatFormatting.GRAY));
    }
}
