// Stand-in for Minecraft's EntityTypeTest: casts an entity when it is of the tested kind.
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
    @Nullable
    T tryCast(B entity);
}
