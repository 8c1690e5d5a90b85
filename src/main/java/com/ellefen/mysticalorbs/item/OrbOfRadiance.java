/*
 * Radiance orb: it maps to OrbType.RADIANCE, does nothing on activation and calls m_20095_ and
 * then m_146917_ with 0 on the player on deactivation. It also exposes the laser's range and
 * damage as public float constants. Its tooltip lists the laser, a leap and several passives.
 */
package com.ellefen.mysticalorbs.item;

import com.ellefen.mysticalorbs.init.OrbType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class OrbOfRadiance extends AbstractOrb {

    /**
     * The tooltip prints neither 20 nor 8, so these values can change without touching the text.
     */
    public static final float LASER_RANGE = 20f;
    public static final float LASER_DAMAGE = 8f;

    @Override
    public OrbType getOrbType() {
        return OrbType.RADIANCE;
    }

    @Override
    public void onActivate(Player player) {
        // No immediate action on activation
    }

    @Override
    public void onDeactivate(Player player) {
        player.m_20095_();
        player.m_146917_(0);
    }

    @Override
    public void addOrbTooltip(List<Component> tooltip) {
        tooltip.add(Component.m_237113_("The power of a dying star lives behind your eyes.").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Blinding. Unstoppable. Divine.").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237119_());
        // The 3s and 5s cooldowns in these lines are text only and are tied to no constant in this
        // class.
        tooltip.add(Component.m_237113_("R (hold)  Laser Eyes (3s cooldown)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("X  Solar Leap (5s cooldown)").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fire + freeze immunity").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Arrow + explosion immunity").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Fall immunity + Glow").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Passive: Space survival + Strength").m_130940_(ChatFormatting.GRAY));
    }
}
