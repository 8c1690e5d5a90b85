/*
 * Declares per-player orb state: the selected orb, three tick countdowns, a flame-mode flag and a
 * stored scale. copyFrom carries every field from one holder to another.
 */
package com.ellefen.mysticalorbs.capability;

import com.ellefen.mysticalorbs.init.OrbType;

public interface IOrbCapability {
    OrbType getActiveOrb();
    void setActiveOrb(OrbType orb);
    int getSwitchCooldown();
    void setSwitchCooldown(int ticks);
    int getAbilityCooldown();
    void setAbilityCooldown(int ticks);
    int getSecondaryCooldown();
    void setSecondaryCooldown(int ticks);
    boolean isFlameMode();
    void setFlameMode(boolean flame);
    float getStoredScale();
    void setStoredScale(float s);
    void copyFrom(IOrbCapability other);
}
