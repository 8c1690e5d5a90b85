// Stand-in for Minecraft's GuiGraphics: draws fills and text with java.awt into an image and keeps each string drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.joml.Vector3f;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final PoseStack pose = new PoseStack();
    private final List<DrawnString> strings = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9));
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = at(x1, y1), b = at(x2, y2);
        int minX = Math.round(Math.min(a.x, b.x)), minY = Math.round(Math.min(a.y, b.y));
        paint(color);
        // Only the two corners are transformed, so a rotated fill becomes an axis-aligned box
        // here.
        graphics.fillRect(minX, minY, Math.round(Math.max(a.x, b.x)) - minX, Math.round(Math.max(a.y, b.y)) - minY);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return 0;
        Vector3f p = at(x, y);
        strings.add(new DrawnString(text, Math.round(p.x), Math.round(p.y), color, shadow));
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        if (shadow) glyphs(text, p.x + 1, p.y + 1, (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000);
        glyphs(text, p.x, p.y, argb);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public List<DrawnString> strings() {
        return strings;
    }

    public BufferedImage image() {
        return image;
    }

    public void writePng(Path path) {
        try {
            ImageIO.write(image, "png", path.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Vector3f at(int x, int y) {
        return pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
    }

    private void paint(int argb) {
        float[] tint = RenderSystem.getShaderColor();
        graphics.setColor(new Color((int) ((argb >> 16 & 255) * tint[0]), (int) ((argb >> 8 & 255) * tint[1]),
                (int) ((argb & 255) * tint[2]), (int) ((argb >>> 24) * tint[3])));
    }

    private void glyphs(String text, float x, float y, int argb) {
        paint(argb);
        for (int i = 0; i < text.length(); i++) {
            // Glyphs come from a monospaced java.awt font placed 6 px apart, not from Minecraft's
            // font textures.
            graphics.drawString(text.substring(i, i + 1), x + 6 * i, y + 7);
        }
    }

    public record DrawnString(String text, int x, int y, int color, boolean shadow) {
    }
}
