/*
 * Registers the serializer codec for the orb global loot modifier, so loot modifier JSON can name
 * it by the mod id and "orb_loot".
 */
package com.ellefen.mysticalorbs.init;

import com.mojang.serialization.Codec;
import com.ellefen.mysticalorbs.MysticalOrbs;
import com.ellefen.mysticalorbs.loot.OrbLootModifier;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLoot {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MysticalOrbs.MOD_ID);

    /**
     * Because register takes a Supplier, OrbLootModifier.CODEC must itself be a supplier of the
     * codec, which Forge invokes only when the loot modifier serializer registry event fires.
     */
    public static final RegistryObject<Codec<OrbLootModifier>> ORB_LOOT =
            LOOT_MODIFIERS.register("orb_loot", OrbLootModifier.CODEC);
}
