// Stand-in for Minecraft's LevelHeightAccessor: the build height range.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();

    default int getMaxBuildHeight() {
        return m_141937_() + 384;
    }
}
