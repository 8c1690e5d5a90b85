/*
 * Charisma orb: it maps to OrbType.CHARISMA, does nothing on activation and removes the f_19595_
 * mob effect from the player on deactivation. Its tooltip advertises a permanent Hero of the
 * Village passive and better villager trades while active.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class OrbOfCharisma extends AbstractOrb {

    @Override
    public OrbType getOrbType() {
        return OrbType.CHARISMA;
    }

    @Override
    public void onActivate(Player player) {
        // No immediate action on activation
    }

    @Override
    public void onDeactivate(Player player) {
        // Called from AbstractOrb.deactivateOrb while the capability still reports CHARISMA as the
        // active orb.
        player.m_21195_(MobEffects.f_19595_);
    }

    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("The village knows your name.").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("They always did.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Passive: Hero of the Village (permanent)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Villagers offer better trades while active.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
