// Stand-in for Minecraft's Registry: only a type argument of registry keys (entries live in ForgeRegistry).
package net.minecraft.core;

public interface Registry<T> {
}
