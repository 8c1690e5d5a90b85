package com.ellefen.mysticalorbs.util;

import net.minecraft.world.entity.player.Player;

import virtuoel.pehkui.api.ScaleTypes;

/**
 * Pehkui scaling helpers — handles the right scale type per orb.
 *
 * Relativity: Pehkui BASE scale only.
 *
 * Titan: BASE + WIDTH + HEIGHT.
 */
public class PehkuiHelper {

    /**
     * The relativity range stops at 1.0 and the titan range starts at 1.0, so each orb only
     * shrinks or only grows relative to normal size.
     */
    public static final float RELATIVITY_MIN = 0.05f;
    public static final float RELATIVITY_MAX = 1.0f;
    public static final float TITAN_MIN = 1.0f;
    public static final float TITAN_MAX = 5.0f;

    // ── Relativity ────────────────────────────────────────────────────────────

    /** Shrink relativity by one step. */
    public static void shrinkRelativity(Player player) {
        // Each step is a share of the current size. Example: 1.0 shrinks by 0.12 to 0.88, and 0.05
        // grows by 0.0075 to 0.0575.
        float current = getScale(player);
        float step = Math.max(0.005f, current * 0.12f);
        setScale(player, current - step);
    }

    /** Grow relativity by one step. */
    public static void growRelativity(Player player) {
        float current = getScale(player);
        float step = Math.max(0.005f, current * 0.15f);
        setScale(player, current + step);
    }

    // ── Titan ─────────────────────────────────────────────────────────────────

    /** Grow titan by one step. */
    public static void growTitan(Player player) {
        float current = getScale(player);
        // Example: 1.0 grows by 0.12 to 1.12. At 4.8 the step is 0.576, and the result 5.376 is
        // clamped to 5.0.
        float step = Math.max(0.1f, current * 0.12f);
        setScaleTitan(player, current + step);
    }

    /** Shrink titan by one step. */
    public static void shrinkTitan(Player player) {
        float current = getScale(player);
        // Example: 5.0 shrinks by 0.5 to 4.5. At 1.0 the step is 0.1, and 0.9 is clamped back up
        // to 1.0.
        float step = Math.max(0.1f, current * 0.10f);
        setScaleTitan(player, current - step);
    }

    // ── Core setters ──────────────────────────────────────────────────────────

    /**
     * Set relativity scale via BASE type.
     */
    public static void setScale(Player player, float targetScale) {
        float clamped = Math.max(RELATIVITY_MIN, Math.min(RELATIVITY_MAX, targetScale));
        try {
            // A failure is swallowed, and the scale stays as it was.
            ScaleTypes.BASE.getScaleData(player).setScale(clamped);
        } catch (Exception ignored) {}
    }

    /**
     * Set titan scale via BASE + WIDTH + HEIGHT.
     */
    public static void setScaleTitan(Player player, float targetScale) {
        float clamped = Math.max(TITAN_MIN, Math.min(TITAN_MAX, targetScale));
        // Each type has its own try, so one failing type does not stop the others. All three get
        // the same clamped value, which keeps BASE, read by getScale, in step with them.
        try { ScaleTypes.BASE.getScaleData(player).setScale(clamped); } catch (Exception ignored) {}
        try { ScaleTypes.WIDTH.getScaleData(player).setScale(clamped); } catch (Exception ignored) {}
        try { ScaleTypes.HEIGHT.getScaleData(player).setScale(clamped); } catch (Exception ignored) {}
    }

    /**
     * Get the current BASE scale value for this player.
     */
    public static float getScale(Player player) {
        try {
            float scale = ScaleTypes.BASE.getScaleData(player).getScale();
            // A non-positive or NaN scale, or any exception, is reported as 1.0. Step sizes and
            // effect formulas therefore never see zero or NaN from here.
            return (scale <= 0.0f || Float.isNaN(scale)) ? 1.0f : scale;
        } catch (Exception ignored) {
            return 1.0f;
        }
    }

    /** Reset BASE, WIDTH and HEIGHT scale to 1.0f. */
    public static void resetAll(Player player) {
        // 1.0 lies inside the titan range, so the clamp leaves it unchanged for all three types.
        try { setScaleTitan(player, 1.0f); } catch (Exception ignored) {}
    }
}
