/*
 * Confusion orb: it maps to OrbType.CONFUSION, does nothing on activation and removes three mob
 * effects from the player on deactivation. The tooltip pairs quoted lines with a description of a
 * debuff on the holder that is shared with entities inside AURA_RANGE.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class OrbOfConfusion extends AbstractOrb {

    /**
     * A radius in blocks, as the tooltip states. The tooltip writes 6 as literal text, so keep the
     * two equal.
     */
    public static final int AURA_RANGE = 6;

    @Override
    public OrbType getOrbType() {
        return OrbType.CONFUSION;
    }

    @Override
    public void onActivate(Player player) {
        // No immediate action on activation
    }

    @Override
    public void onDeactivate(Player player) {
        // Each effect is removed by its own call, so the three removals do not depend on each
        // other and their order carries no meaning.
        player.m_21195_(MobEffects.f_19604_);
        player.m_21195_(MobEffects.f_19613_);
        player.m_21195_(MobEffects.f_19597_);
    }

    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("\"The inner machinations of my mind").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("  are an enigma.\"").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("  - Patrick Star").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("\"Is mayonnaise an instrument?\"").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("  - Also Patrick Star").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237113_("Passive: YOU get Nausea, Weakness & Slowness.").m_130940_(ChatFormatting.RED));
        tooltip.add(Component.m_237113_("Passive: Nearby entities within 6 blocks share your suffering.").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
