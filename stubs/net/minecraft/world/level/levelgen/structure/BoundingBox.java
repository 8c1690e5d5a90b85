// Stand-in for Minecraft's BoundingBox: an inclusive block box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;

public class BoundingBox {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Bounds are stored as given even when a max is below its min, unlike Minecraft, which reports
     * inverted bounds.
     */
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public int m_162395_() {
        return minX;
    }

    public int m_162398_() {
        return minZ;
    }

    public int m_162399_() {
        return maxX;
    }

    public int m_162401_() {
        return maxZ;
    }

    public boolean m_71051_(Vec3i p) {
        return p.m_123341_() >= minX && p.m_123341_() <= maxX && p.m_123342_() >= minY && p.m_123342_() <= maxY
                && p.m_123343_() >= minZ && p.m_123343_() <= maxZ;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("minX", minX);
        tag.m_128405_("minY", minY);
        tag.m_128405_("minZ", minZ);
        tag.m_128405_("maxX", maxX);
        tag.m_128405_("maxY", maxY);
        tag.m_128405_("maxZ", maxZ);
        return tag;
    }

    public static BoundingBox load(CompoundTag tag) {
        return new BoundingBox(tag.m_128451_("minX"), tag.m_128451_("minY"), tag.m_128451_("minZ"),
                tag.m_128451_("maxX"), tag.m_128451_("maxY"), tag.m_128451_("maxZ"));
    }
}
