package com.ellefen.mysticalorbs.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.ellefen.mysticalorbs.entity.LaserBeamEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Renders LaserBeamEntity as four concentric cross-sections of
 * (unlit) quads:
 *   - Outer glow:  wide, semi-transparent gold
 *   - Inner beam:  medium, bright yellow
 *   - Core:        thin, white-yellow
 *   - Hot centre:  very thin, white
 *
 * All quads are in entity-local space (start = origin, end = +Y * beamLength).
 * The pose is rotated so +Y aligns with the beam direction.
 */
public class LaserBeamRenderer extends EntityRenderer<LaserBeamEntity> {

    // ── Visual constants ──────────────────────────────────────────────────────

    // Outer glow — wide, dim gold
    private static final float GLOW_R = 1.00f, GLOW_G = 0.70f, GLOW_B = 0.05f, GLOW_A = 0.55f;
    /**
     * Widths are half-widths, passed as `half`, so this glow spans 0.60 blocks across and the hot
     * centre 0.04.
     */
    private static final float GLOW_WIDTH = 0.30f;

    // Inner beam — medium, bright yellow
    private static final float MID_R  = 1.00f, MID_G  = 0.85f, MID_B  = 0.10f, MID_A  = 0.80f;
    private static final float MID_WIDTH = 0.14f;

    // Core — thin, white-yellow
    private static final float CORE_R = 1.00f, CORE_G = 0.95f, CORE_B = 0.40f, CORE_A = 1.00f;
    private static final float CORE_WIDTH = 0.06f;

    // Extra-thin hot centre
    private static final float HOT_R  = 1.00f, HOT_G  = 1.00f, HOT_B  = 1.00f, HOT_A  = 1.00f;
    private static final float HOT_WIDTH = 0.02f;

    public LaserBeamRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void m_7392_(LaserBeamEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        Vec3 start = entity.m_20182_();
        Vec3 end   = new Vec3(entity.getEndX(), entity.getEndY(), entity.getEndZ());
        Vec3 dir   = end.m_82546_(start);
        float length = (float) dir.m_82553_();

        // Beams under 0.01 blocks draw nothing, which also avoids normalising a near-zero
        // direction.
        if (length < 0.01f) return;
        Vec3 normDir = dir.m_82541_();

        poseStack.m_85836_();

        // Rotate so local +Y maps to beam direction
        Vector3f beamVec = new Vector3f((float) normDir.f_82479_, (float) normDir.f_82480_, (float) normDir.f_82481_);
        Vector3f yAxis   = new Vector3f(0, 1, 0);
        Quaternionf rot;
        // For a straight-down beam the dot product with +Y is -1 and the axis for rotationTo is
        // ambiguous, so a fixed 180° turn about X is used instead.
        if (Math.abs(yAxis.dot(beamVec) + 1f) < 0.001f) {
            // Anti-parallel — rotate 180° around X
            rot = new Quaternionf().rotateX((float) Math.PI);
        } else {
            rot = new Quaternionf().rotationTo(yAxis, beamVec);
        }
        poseStack.m_252781_(rot);

        // The matrix is read after the rotation so every vertex inherits it; moving this above the
        // rotation would draw all beams along +Y.
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110502_());

        // Draw four concentric cross-sections (two planes each: X and Z)
        drawCrossedQuads(mat, vc, length, GLOW_WIDTH,  GLOW_R, GLOW_G, GLOW_B, GLOW_A);
        // All four layers share one buffer and the same length, drawn widest first.
        drawCrossedQuads(mat, vc, length, MID_WIDTH,   MID_R,  MID_G,  MID_B,  MID_A);
        drawCrossedQuads(mat, vc, length, CORE_WIDTH,  CORE_R, CORE_G, CORE_B, CORE_A);
        drawCrossedQuads(mat, vc, length, HOT_WIDTH,   HOT_R,  HOT_G,  HOT_B,  HOT_A);

        // Pairs with the call before the rotation, so the rotation does not carry into the
        // superclass call or into later entities.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    // ── Quad drawing ──────────────────────────────────────────────────────────

    /**
     * Draws two perpendicular planes (X-plane and Z-plane) as a cross-section.
     * Each plane is a quad with two corners at y=0 and two at y=length,
     * drawn in both windings so it is visible from either side.
     */
    private static void drawCrossedQuads(Matrix4f mat, VertexConsumer vc,
                                          float length, float half,
                                          float r, float g, float b, float a) {
        // Colour channels scale 0–1 to 0–255, so 0.70 gives 178.
        int ri = (int)(r * 255), gi = (int)(g * 255), bi = (int)(b * 255);

        // X-plane (wide in X, runs along Y)
        // Alpha fades from base to tip
        int botAlpha = (int)(a * 180), topAlpha = (int)(a * 120);
        // Alpha is scaled by 180 at the base and 120 at the tip, so even fully opaque layers stay
        // translucent; glow alpha 0.55 gives 99 at the base and 66 at the tip.
        vertex(vc, mat, -half, 0,      0, ri, gi, bi, botAlpha);
        vertex(vc, mat, -half, length, 0, ri, gi, bi, topAlpha);
        vertex(vc, mat,  half, length, 0, ri, gi, bi, topAlpha);
        vertex(vc, mat,  half, 0,      0, ri, gi, bi, botAlpha);

        // Reversed winding for double-sided
        vertex(vc, mat,  half, 0,      0, ri, gi, bi, botAlpha);
        vertex(vc, mat,  half, length, 0, ri, gi, bi, topAlpha);
        vertex(vc, mat, -half, length, 0, ri, gi, bi, topAlpha);
        vertex(vc, mat, -half, 0,      0, ri, gi, bi, botAlpha);

        // Z-plane (wide in Z, runs along Y)
        vertex(vc, mat, 0, 0,      -half, ri, gi, bi, botAlpha);
        vertex(vc, mat, 0, length, -half, ri, gi, bi, topAlpha);
        vertex(vc, mat, 0, length,  half, ri, gi, bi, topAlpha);
        vertex(vc, mat, 0, 0,       half, ri, gi, bi, botAlpha);

        // Reversed winding
        vertex(vc, mat, 0, 0,       half, ri, gi, bi, botAlpha);
        vertex(vc, mat, 0, length,  half, ri, gi, bi, topAlpha);
        vertex(vc, mat, 0, length, -half, ri, gi, bi, topAlpha);
        vertex(vc, mat, 0, 0,      -half, ri, gi, bi, botAlpha);
    }

    private static void vertex(VertexConsumer vc, Matrix4f mat,
                                float x, float y, float z,
                                int r, int g, int b, int a) {
        // Only position and colour are supplied per vertex.
        vc.m_252986_(mat, x, y, z).m_6122_(r, g, b, a).m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(LaserBeamEntity entity) {
        return new ResourceLocation("minecraft", "textures/misc/white.png");
    }
}
