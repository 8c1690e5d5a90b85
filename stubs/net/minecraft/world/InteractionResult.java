// Stand-in for Minecraft's InteractionResult: outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, FAIL
}
