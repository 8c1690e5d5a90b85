// Stand-in for blaze3d's Window: window size and GUI scale.
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Fixed at 854 by 480 until setWindowSize is called; no real window is read.
     */
    private int width = 854;
    private int height = 480;
    private double guiScale = 2;

    public void setWindowSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGuiScale(double guiScale) {
        this.guiScale = guiScale;
    }

    public int m_85445_() {
        return (int) Math.ceil(width / guiScale);
    }

    public int m_85446_() {
        return (int) Math.ceil(height / guiScale);
    }
}
