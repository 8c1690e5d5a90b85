// Stand-in for Minecraft's StructureManager: holds nothing here.
package net.minecraft.world.level;

public class StructureManager {
}
