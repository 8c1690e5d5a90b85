// Stand-in for Minecraft's FluidState: the fluid in a block (one state per fluid: its source).
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(), WATER = new FluidState(), LAVA = new FluidState();

    private FluidState() {
    }

    public boolean m_76178_() {
        return this == EMPTY;
    }

    public boolean isSource() {
        return this != EMPTY;
    }
}
