// Stand-in for Minecraft's Style: a text colour (rgb, or none).
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

/**
 * Keeps only a colour; Minecraft's Style also keeps bold, italic and more.
 */
public class Style {
    public static final Style EMPTY = new Style(null);
    @Nullable
    private final Integer color;

    private Style(@Nullable Integer color) {
        this.color = color;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }

    public Style m_178520_(int rgb) {
        return new Style(rgb);
    }

    public Style withColor(ChatFormatting format) {
        return new Style(format.getColor());
    }
}
