// Stand-in for Minecraft's SmallFireball: a fireball shot by a living entity.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SmallFireball extends Entity {
    private Entity owner;

    public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
        super(type, level);
    }

    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        this(EntityType.SMALL_FIREBALL, level);
        owner = shooter;
        m_6034_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_());
        // The raw offsets become motion, where Minecraft normalizes them into a 0.1-scaled
        // acceleration.
        m_20334_(dx, dy, dz);
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }
}
