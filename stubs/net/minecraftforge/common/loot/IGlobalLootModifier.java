// Stand-in for Forge's IGlobalLootModifier: changes the drops of a rolled loot table.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = Codec.of(json -> {
        List<LootItemCondition> conditions = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String type = o.get("condition").getAsString();
            // Only the forge:loot_table_id condition is read and any other throws, while Forge's
            // codec decodes every registered loot condition type.
            if (!type.equals("forge:loot_table_id")) throw new IllegalArgumentException("Unknown loot condition " + type);
            ResourceLocation id = new ResourceLocation(o.get("loot_table_id").getAsString());
            conditions.add(ctx -> id.equals(ctx.getQueriedLootTableId()));
        }
        return conditions.toArray(new LootItemCondition[0]);
    });

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
