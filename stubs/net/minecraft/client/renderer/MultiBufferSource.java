// Stand-in for Minecraft's MultiBufferSource: gives a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    static BufferSource immediate() {
        return new BufferSource();
    }

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        public BufferBuilder m_6299_(RenderType renderType) {
            // Builders are never drawn or cleared, so each render type keeps every vertex added.
            return builders.computeIfAbsent(renderType, type -> new BufferBuilder());
        }
    }
}
