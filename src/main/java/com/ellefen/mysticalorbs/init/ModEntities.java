/*
 * Registers the laser beam entity type in the entity-type registry under the mod id; the builder
 * runs inside a supplier, so the type is created only when the registry event fires.
 */
package com.ellefen.mysticalorbs.init;

import com.ellefen.mysticalorbs.MysticalOrbs;
import com.ellefen.mysticalorbs.entity.LaserBeamEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MysticalOrbs.MOD_ID);

    /**
     * The constructor reference serves as the entity factory, so LaserBeamEntity needs a
     * constructor taking an EntityType and a Level. The string given to the last builder call
     * repeats the registry path "laser_beam", so renaming one means renaming the other.
     */
    public static final RegistryObject<EntityType<LaserBeamEntity>> LASER_BEAM = ENTITIES.register("laser_beam",
            () -> EntityType.Builder.<LaserBeamEntity>m_20704_(LaserBeamEntity::new, MobCategory.MISC)
                    .m_20699_(0.1F, 0.1F)
                    .m_20702_(128)
                    .m_20717_(1)
                    .m_20712_("laser_beam"));
}
