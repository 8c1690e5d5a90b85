// Stand-in for Minecraft's ChunkPos: a chunk's x and z.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public int m_151390_() {
        return x * 16 + 8;
    }

    public int m_151393_() {
        return z * 16 + 8;
    }
}
