/*
 * Registers a point-of-interest type and a villager profession in Forge's registries under the mod
 * id; both are built in suppliers when their registry events fire.
 */
package com.ellefen.mysticalorbs.init;

import com.ellefen.mysticalorbs.MysticalOrbs;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModVillagers {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(ForgeRegistries.POI_TYPES, MysticalOrbs.MOD_ID);
    public static final DeferredRegister<VillagerProfession> PROFESSIONS =
            DeferredRegister.create(ForgeRegistries.VILLAGER_PROFESSIONS, MysticalOrbs.MOD_ID);

    public static final RegistryObject<PoiType> MYSTERIOUS_TABLE_POI =
            POI_TYPES.register("mysterious_table_poi", () -> new PoiType(Set.of(), 1, 1));

    /**
     * The name string passed to the constructor repeats the registry path "arcane_merchant"; keep
     * the two in step when renaming.
     */
    public static final RegistryObject<VillagerProfession> ARCANE_MERCHANT =
            PROFESSIONS.register("arcane_merchant", () -> new VillagerProfession("arcane_merchant",
                    holder -> false, holder -> false,
                    ImmutableSet.of(), ImmutableSet.of(), null));
}
