// Stand-in for Minecraft's ChatFormatting: the chat colours the mod uses, with vanilla's rgb.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED(0xAA0000), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555),
    AQUA(0x55FFFF), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF);

    private final Integer color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public Integer getColor() {
        return color;
    }
}
