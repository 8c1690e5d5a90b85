// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("flame");
    public static final SimpleParticleType f_123745_ = register("soul_fire_flame");
    public static final SimpleParticleType f_123747_ = register("flash");
    public static final SimpleParticleType f_123748_ = register("happy_villager");
    public static final SimpleParticleType f_123756_ = register("lava");
    public static final SimpleParticleType f_123759_ = register("poof");
    public static final SimpleParticleType f_123760_ = register("portal");
    public static final SimpleParticleType f_123761_ = register("rain");
    public static final SimpleParticleType f_123769_ = register("splash");
    public static final SimpleParticleType f_123771_ = register("witch");
    public static final SimpleParticleType f_123774_ = register("bubble_column_up");
    public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke");
    public static final SimpleParticleType f_123789_ = register("reverse_portal");
    public static final SimpleParticleType f_123795_ = register("bubble");
    public static final SimpleParticleType f_123810_ = register("end_rod");
    public static final SimpleParticleType f_123812_ = register("explosion_emitter");
    public static final SimpleParticleType f_175830_ = register("electric_spark");

    /**
     * Builds each type directly with its id, and nothing is entered in a registry, unlike vanilla,
     * which registers every particle type.
     */
    private static SimpleParticleType register(String id) {
        return new SimpleParticleType(new ResourceLocation("minecraft", id));
    }
}
