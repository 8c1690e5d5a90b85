/*
 * Cinders orb: it maps to OrbType.CINDERS, does nothing on activation and calls m_20095_ on the
 * player on deactivation. The tooltip lists keys for flame mode, a fireball and a Nether leap,
 * plus fire, lava and fall passives.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class OrbOfCinders extends AbstractOrb {

    @Override
    public OrbType getOrbType() {
        return OrbType.CINDERS;
    }

    @Override
    public void onActivate(Player player) {
        // No immediate action on activation
    }

    @Override
    public void onDeactivate(Player player) {
        // The flame mode flag is not touched here. AbstractOrb.deactivateOrb clears it right after
        // this hook returns.
        player.m_20095_();
    }

    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("The fire does not burn you.").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("You are the fire.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        // The key letters in these lines are plain text and are not read from any binding.
        tooltip.add(Component.m_237113_("F  Toggle Flame Mode").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("R  Fireball (flint+steel in offhand)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("X  Nether Leap (Nether only)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fire + lava immunity").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: 75% bonus fire dmg in Nether").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fall immunity").m_130940_(ChatFormatting.GRAY));
    }
}
