// Stand-in for Minecraft's MobEffect: a status effect kind, identified by its registry id.
package net.minecraft.world.effect;

public class MobEffect {
}
