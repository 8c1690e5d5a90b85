// Stand-in for Minecraft's SoundType: the sounds a block makes.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56745_ = new SoundType("wool");
    public static final SoundType f_56750_ = new SoundType("slime_block");
    /**
     * Only break and place sounds, without Minecraft's volume, pitch, step, hit and fall sounds.
     */
    private final SoundEvent breakSound, placeSound;

    private SoundType(String name) {
        breakSound = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block." + name + ".break"));
        placeSound = SoundEvent.createVariableRangeEvent(new ResourceLocation("minecraft", "block." + name + ".place"));
    }

    public SoundEvent getBreakSound() {
        return breakSound;
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }
}
