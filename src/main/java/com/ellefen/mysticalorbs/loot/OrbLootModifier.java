/*
 * Adds one stack of a configured item to the loot generated for one loot table, with a configured
 * chance. CODEC reads the inherited conditions plus item, loot_table and chance from data and
 * builds the modifier. When encoding, it maps the item back to its registry key. codec() returns
 * that same memoized codec, so decoding and encoding use one definition.
 */
package com.ellefen.mysticalorbs.loot;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class OrbLootModifier extends LootModifier {

    // Shared codec — all orb loot modifiers use the same structure
    public static final Supplier<Codec<OrbLootModifier>> CODEC = Suppliers.memoize(() ->
        RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(ResourceLocation.f_135803_.fieldOf("item")
                .forGetter(m -> ForgeRegistries.ITEMS.getKey(m.item)))
            .and(ResourceLocation.f_135803_.fieldOf("loot_table")
                .forGetter(m -> m.lootTableId))
            .and(Codec.FLOAT.fieldOf("chance")
                .forGetter(m -> m.chance))
            .apply(inst, (conditions, itemId, tableId, chance) ->
                new OrbLootModifier(conditions,
                    ForgeRegistries.ITEMS.getValue(itemId),
                    tableId, chance)
        ))
    );

    /**
     * Item added on a hit; the codec resolves it from its registry id when decoding.
     */
    private final Item item;
    private final ResourceLocation lootTableId;
    /**
     * Compared with the value from context.m_230907_().m_188501_(); only a value above it skips
     * the drop.
     */
    private final float chance;

    public OrbLootModifier(
        LootItemCondition[] conditions,
        Item item,
        ResourceLocation lootTableId,
        float chance
    ) {
        super(conditions);
        this.item = item;
        this.lootTableId = lootTableId;
        this.chance = chance;
    }

    @NotNull
    @Override
    protected ObjectArrayList<ItemStack> doApply(
        ObjectArrayList<ItemStack> generatedLoot,
        LootContext context
    ) {
        // Any other table leaves the list untouched. If reading the queried table id throws,
        // including a null id making equals throw, the loot is also returned unchanged because the
        // exception is caught here.
        try {
            if (!context.getQueriedLootTableId().equals(lootTableId)) {
                return generatedLoot;
            }
        } catch (Exception e) {
            return generatedLoot;
        }

        // Worked: with chance 0.25, a value of 0.3 returns early, while 0.2 or exactly 0.25 falls
        // through and adds the item.
        if (context.m_230907_().m_188501_() > chance) {
            return generatedLoot;
        }

        // Appends to the existing list, so drops already rolled stay in it.
        generatedLoot.add(new ItemStack(item));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC.get();
    }
}
