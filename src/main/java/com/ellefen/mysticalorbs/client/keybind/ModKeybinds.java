/*
 * Declares five key mappings with default keys V, G, R, F and X, and registers them with the game
 * through the key-mapping registration event. All five share one controls category and the in-game
 * conflict context. The mappings are static constants created when the class loads, so the
 * instances handed to the event are the same ones other code reads through these fields.
 */
package com.ellefen.mysticalorbs.client.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

/**
 * All keybindings for Mystical Orbs.
 */
public class ModKeybinds {

    // Shared category so all mod keys appear together in the controls screen.
    public static final String CATEGORY = "key.category.mysticalorbs";

    // ── V key ────────────────────────────────────────────────────────────────
    public static final KeyMapping KEY_V = new KeyMapping(
            "key.mysticalorbs.v_action", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY);

    // ── G key ────────────────────────────────────────────────────────────────
    public static final KeyMapping KEY_G = new KeyMapping(
            "key.mysticalorbs.g_action", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);

    // ── R key ────────────────────────────────────────────────────────────────
    public static final KeyMapping KEY_R = new KeyMapping(
            "key.mysticalorbs.r_ability", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);

    // ── F key ────────────────────────────────────────────────────────────────
    public static final KeyMapping KEY_F = new KeyMapping(
            "key.mysticalorbs.f_flame", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_F, CATEGORY);

    // ── X key ────────────────────────────────────────────────────────────────
    public static final KeyMapping KEY_X = new KeyMapping(
            "key.mysticalorbs.x_leap", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X, CATEGORY);

    // ── Registration ──────────────────────────────────────────────────────────

    /**
     * Registers all five keybinds with the game's key mapping system.
     */
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Registers the V mapping. The letter is only its default, since the player can rebind it
        // from the controls screen under CATEGORY.
        event.register(KEY_V);
        event.register(KEY_G);
        event.register(KEY_R);
        event.register(KEY_F);
        // X is the last of the five. Any new constant declared above also needs its own register
        // call here, or it will not appear in the controls screen.
        event.register(KEY_X);
    }
}
