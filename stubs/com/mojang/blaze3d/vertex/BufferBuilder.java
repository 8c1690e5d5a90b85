// Stand-in for blaze3d's BufferBuilder: keeps each ended vertex with its colour.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private int r, g, b, a;

    public VertexConsumer vertex(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    /**
     * Keeps each vertex in a list instead of writing bytes to a buffer that is later drawn.
     */
    public void m_5752_() {
        vertices.add(new Vertex((float) x, (float) y, (float) z, r, g, b, a));
    }

    public List<Vertex> vertices() {
        return vertices;
    }

    public record Vertex(float x, float y, float z, int r, int g, int b, int a) {
    }
}
