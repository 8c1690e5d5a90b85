package com.ellefen.mysticalorbs.init;

import net.minecraft.world.level.GameRules;

/**
 * Registration happens in the static initializer. init() must be called early so the rule exists
 * before worlds load.
 */
public class ModGameRules {

    /**
     * Controls whether the cooldown after switching orbs is applied.
     *
     * Default: true (enabled).  Toggle in-game with:
     *   /gamerule orbSwitchCooldown false
     *   /gamerule orbSwitchCooldown true
     */
    public static final GameRules.Key<GameRules.BooleanValue> ORB_SWITCH_COOLDOWN =
            GameRules.m_46189_(
                    "orbSwitchCooldown",
                    GameRules.Category.PLAYER,
                    GameRules.BooleanValue.m_46250_(true)    // [true] = enabled
            );

    /** Triggers static initialisation of {@link #ORB_SWITCH_COOLDOWN}. */
    public static void init() {}
}
