/*
 * Holds orb state as plain mutable fields with no validation, so any value passed to a setter,
 * including a negative cooldown, is stored as given.
 */
package com.ellefen.mysticalorbs.capability;

import com.ellefen.mysticalorbs.init.OrbType;

public class OrbCapabilityImpl implements IOrbCapability {
    /**
     * A fresh holder starts with no orb, all three cooldowns at 0, flame mode off and a stored
     * scale of 0.
     */
    private OrbType activeOrb = OrbType.NONE;
    private int switchCooldown = 0;
    private int abilityCooldown = 0;
    private int secondaryCooldown = 0;
    private boolean flameMode = false;
    private float storedScale = 0f;

    @Override public OrbType getActiveOrb() { return activeOrb; }
    @Override public void setActiveOrb(OrbType orb) { this.activeOrb = orb; }

    @Override public int getSwitchCooldown() { return switchCooldown; }
    @Override public void setSwitchCooldown(int ticks) { this.switchCooldown = ticks; }

    @Override public int getAbilityCooldown() { return abilityCooldown; }
    @Override public void setAbilityCooldown(int ticks) { this.abilityCooldown = ticks; }

    @Override public int getSecondaryCooldown() { return secondaryCooldown; }
    @Override public void setSecondaryCooldown(int ticks) { this.secondaryCooldown = ticks; }

    @Override public boolean isFlameMode() { return flameMode; }
    @Override public void setFlameMode(boolean flame) { this.flameMode = flame; }

    @Override public float getStoredScale() { return storedScale; }
    @Override public void setStoredScale(float s) { this.storedScale = s; }

    @Override
    public void copyFrom(IOrbCapability other) {
        // copyFrom overwrites all six fields with the other holder's values through its getters,
        // so afterwards both report the same state until either is changed.
        this.activeOrb = other.getActiveOrb();
        this.switchCooldown = other.getSwitchCooldown();
        this.abilityCooldown = other.getAbilityCooldown();
        this.secondaryCooldown = other.getSecondaryCooldown();
        this.flameMode = other.isFlameMode();
        this.storedScale = other.getStoredScale();
    }
}
