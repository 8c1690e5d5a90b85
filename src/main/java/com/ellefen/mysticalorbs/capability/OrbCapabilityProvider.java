/*
 * Attaches one OrbCapabilityImpl to its owner, exposes it through Forge's capability lookup, and
 * writes its six fields to and reads them from a CompoundTag for saving. The same impl instance
 * backs both the LazyOptional and the NBT methods, so values loaded by deserializeNBT are what
 * later lookups see.
 */
package com.ellefen.mysticalorbs.capability;

import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.OrbType;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrbCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    private final OrbCapabilityImpl impl = new OrbCapabilityImpl();
    /**
     * Created once and handed to every caller; the supplier always returns the same impl rather
     * than building a new one.
     */
    private final LazyOptional<IOrbCapability> optional = LazyOptional.of(() -> impl);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // orEmpty returns this optional only when the requested capability is ORB_CAPABILITY and
        // an empty one otherwise; the side argument is ignored.
        return ModCapabilities.ORB_CAPABILITY.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // The orb is stored by enum constant name, so renaming an OrbType constant stops saved
        // data for it from loading as that orb.
        tag.m_128359_("activeOrb", impl.getActiveOrb().name());
        tag.m_128405_("switchCooldown", impl.getSwitchCooldown());
        tag.m_128405_("abilityCooldown", impl.getAbilityCooldown());
        tag.m_128405_("secondaryCooldown", impl.getSecondaryCooldown());
        tag.m_128379_("flameMode", impl.isFlameMode());
        tag.m_128350_("storedScale", impl.getStoredScale());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException, and
        // the player falls back to NONE instead of failing the whole load.
        try {
            impl.setActiveOrb(OrbType.valueOf(tag.m_128461_("activeOrb")));
        } catch (IllegalArgumentException e) {
            impl.setActiveOrb(OrbType.NONE);
        }
        impl.setSwitchCooldown(tag.m_128451_("switchCooldown"));
        impl.setAbilityCooldown(tag.m_128451_("abilityCooldown"));
        impl.setSecondaryCooldown(tag.m_128451_("secondaryCooldown"));
        impl.setFlameMode(tag.m_128471_("flameMode"));
        impl.setStoredScale(tag.m_128457_("storedScale"));
    }

    /**
     * Invalidating makes the shared optional, and any copies already handed out, report empty;
     * getCapability keeps returning that same invalidated optional afterwards.
     */
    public void invalidate() {
        optional.invalidate();
    }
}
