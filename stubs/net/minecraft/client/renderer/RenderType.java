// Stand-in for Minecraft's RenderType: a named render type.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType LIGHTNING = new RenderType("lightning");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110502_() {
        return LIGHTNING;
    }

    public String toString() {
        return name;
    }
}
