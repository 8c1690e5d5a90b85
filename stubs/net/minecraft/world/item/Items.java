// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their minecraft ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    public static final Item f_41867_ = register("seagrass", new BlockItem(Blocks.f_50037_, new Item.Properties()));
    public static final Item f_41910_ = register("kelp", new BlockItem(Blocks.f_50575_, new Item.Properties()));
    /**
     * No durability here, unlike Minecraft's flint and steel, which has 64 uses.
     */
    public static final Item f_42409_ = register("flint_and_steel", new Item.Properties().m_41487_(1));
    public static final Item f_42437_ = register("enchanted_golden_apple", new Item.Properties().m_41497_(Rarity.EPIC));
    /**
     * Plain item here; in Minecraft redstone is a block item placing redstone wire.
     */
    public static final Item f_42451_ = register("redstone");
    public static final Item f_42525_ = register("glowstone_dust");
    /**
     * Edible items here, such as this and dried kelp, get no food values, unlike Minecraft.
     */
    public static final Item f_42526_ = register("cod");
    public static final Item f_42528_ = register("tropical_fish");
    public static final Item f_42534_ = register("lapis_lazuli");
    public static final Item f_42542_ = register("magma_cream");
    public static final Item f_42545_ = register("ender_eye");
    public static final Item f_42576_ = register("dried_kelp");
    public static final Item f_42584_ = register("ender_pearl", new Item.Properties().m_41487_(16));
    public static final Item f_42585_ = register("blaze_rod");
    public static final Item f_42586_ = register("ghast_tear");
    public static final Item f_42588_ = register("nether_wart");
    public static final Item f_42591_ = register("spider_eye");
    public static final Item f_42592_ = register("fermented_spider_eye");
    public static final Item f_42593_ = register("blaze_powder");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42686_ = register("nether_star", new Item.Properties().m_41497_(Rarity.UNCOMMON));
    public static final Item f_42695_ = register("prismarine_shard");
    public static final Item f_42696_ = register("prismarine_crystals");
    public static final Item f_42714_ = register("phantom_membrane");
    public static final Item f_42715_ = register("nautilus_shell");
    public static final Item f_42716_ = register("heart_of_the_sea", new Item.Properties().m_41497_(Rarity.UNCOMMON));
    public static final Item f_42730_ = register("chorus_fruit");
    public static final Item f_42747_ = register("totem_of_undying", new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    public static final Item f_42748_ = register("shulker_shell");
    public static final Item f_151049_ = register("amethyst_shard");
    public static final Item f_220224_ = register("echo_shard");

    private static Item register(String id) {
        return register(id, new Item.Properties());
    }

    private static Item register(String id, Item.Properties properties) {
        return register(id, new Item(properties));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
