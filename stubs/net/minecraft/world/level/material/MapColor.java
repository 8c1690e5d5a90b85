// Stand-in for Minecraft's MapColor: a map colour id and its rgb.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor f_283832_ = new MapColor(18, 0xE5E533);
    public static final MapColor f_283765_ = new MapColor(20, 0xF27FA5);
    public static final MapColor f_283889_ = new MapColor(24, 0x7F3FB2);
    public final int id, col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
