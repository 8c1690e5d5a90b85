// Stand-in for Minecraft's MobEffects: the vanilla effects the mod uses, registered under their minecraft ids.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19593_ = register("dolphins_grace");
    public static final MobEffect f_19595_ = register("hero_of_the_village");
    public static final MobEffect f_19596_ = register("speed");
    public static final MobEffect f_19597_ = register("slowness");
    public static final MobEffect f_19600_ = register("strength");
    public static final MobEffect f_19603_ = register("jump_boost");
    public static final MobEffect f_19604_ = register("nausea");
    public static final MobEffect f_19605_ = register("regeneration");
    public static final MobEffect f_19606_ = register("resistance");
    public static final MobEffect f_19607_ = register("fire_resistance");
    public static final MobEffect f_19608_ = register("water_breathing");
    public static final MobEffect f_19611_ = register("night_vision");
    public static final MobEffect f_19613_ = register("weakness");
    public static final MobEffect f_19616_ = register("health_boost");
    public static final MobEffect f_19619_ = register("glowing");

    /**
     * Makes a bare MobEffect with no category or colour, unlike Minecraft, where each effect has
     * both.
     */
    private static MobEffect register(String id) {
        MobEffect effect = new MobEffect();
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }
}
