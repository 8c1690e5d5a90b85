// Stand-in for Minecraft's Font: fixed 6 px glyph advance, 9 px lines.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
