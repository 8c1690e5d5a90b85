/*
 * Registers nine orb items and the compendium in the item registry, plus one creative tab that
 * lists them followed by the three block items from ModBlocks. Both registers use the mod id, and
 * every entry is built by a supplier when its registry event fires.
 */
package com.ellefen.mysticalorbs.init;

import com.ellefen.mysticalorbs.MysticalOrbs;
import com.ellefen.mysticalorbs.item.MysticalCompendium;
import com.ellefen.mysticalorbs.item.OrbOfCharisma;
import com.ellefen.mysticalorbs.item.OrbOfCinders;
import com.ellefen.mysticalorbs.item.OrbOfConfusion;
import com.ellefen.mysticalorbs.item.OrbOfRadiance;
import com.ellefen.mysticalorbs.item.OrbOfRelativity;
import com.ellefen.mysticalorbs.item.OrbOfTheAbyss;
import com.ellefen.mysticalorbs.item.OrbOfTheHunt;
import com.ellefen.mysticalorbs.item.OrbOfTheVoid;
import com.ellefen.mysticalorbs.item.OrbOfTitan;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MysticalOrbs.MOD_ID);
    /**
     * The creative tab register uses a vanilla registry key rather than a ForgeRegistries entry,
     * but it is attached and filled the same way as the item register.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, MysticalOrbs.MOD_ID);

    /**
     * Each item is registered through a constructor reference used as a Supplier, so each of these
     * item classes needs a constructor that takes no arguments.
     */
    public static final RegistryObject<Item> ORB_OF_RELATIVITY = ITEMS.register("orb_of_relativity", OrbOfRelativity::new);
    public static final RegistryObject<Item> ORB_OF_TITAN = ITEMS.register("orb_of_titan", OrbOfTitan::new);
    public static final RegistryObject<Item> ORB_OF_CINDERS = ITEMS.register("orb_of_cinders", OrbOfCinders::new);
    public static final RegistryObject<Item> ORB_OF_THE_ABYSS = ITEMS.register("orb_of_the_abyss", OrbOfTheAbyss::new);
    public static final RegistryObject<Item> ORB_OF_THE_VOID = ITEMS.register("orb_of_the_void", OrbOfTheVoid::new);
    public static final RegistryObject<Item> ORB_OF_RADIANCE = ITEMS.register("orb_of_radiance", OrbOfRadiance::new);
    public static final RegistryObject<Item> ORB_OF_CONFUSION = ITEMS.register("orb_of_confusion", OrbOfConfusion::new);
    public static final RegistryObject<Item> ORB_OF_CHARISMA = ITEMS.register("orb_of_charisma", OrbOfCharisma::new);
    public static final RegistryObject<Item> ORB_OF_THE_HUNT = ITEMS.register("orb_of_the_hunt", OrbOfTheHunt::new);

    public static final RegistryObject<Item> MYSTICAL_COMPENDIUM = ITEMS.register("mystical_compendium", MysticalCompendium::new);

    /**
     * The tab is built lazily. Its icon supplier and the display-items lambda run only when the
     * tab is shown or its contents are rebuilt, well after item registration, so the get() calls
     * inside them find their items.
     */
    public static final RegistryObject<CreativeModeTab> MYSTICAL_TAB = CREATIVE_TABS.register("mystical_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.mysticalorbs.mystical_tab"))
            .m_257737_(() -> ORB_OF_RADIANCE.get().m_7968_())
            .m_257501_((params, output) -> {
                // The order of these calls is the order items appear in the tab; an item
                // registered above but not added here does not show in this tab.
                output.m_246326_(ORB_OF_RELATIVITY.get());
                output.m_246326_(ORB_OF_TITAN.get());
                output.m_246326_(ORB_OF_CINDERS.get());
                output.m_246326_(ORB_OF_THE_ABYSS.get());
                output.m_246326_(ORB_OF_THE_VOID.get());
                output.m_246326_(ORB_OF_RADIANCE.get());
                output.m_246326_(ORB_OF_CONFUSION.get());
                output.m_246326_(ORB_OF_CHARISMA.get());
                output.m_246326_(ORB_OF_THE_HUNT.get());
                output.m_246326_(MYSTICAL_COMPENDIUM.get());
                // These three come from the separate block-item register in ModBlocks; they are
                // read here only when the tab is populated, by which point all item registers have
                // been filled.
                output.m_246326_(ModBlocks.MYSTERIOUS_TABLE_ITEM.get());
                output.m_246326_(ModBlocks.SPONGE_SLAB_ITEM.get());
                output.m_246326_(ModBlocks.PATRICK_STAR_ITEM.get());
            })
            .m_257652_());
}
