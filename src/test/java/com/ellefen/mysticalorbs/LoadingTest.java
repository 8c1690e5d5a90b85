/*
 * Checks what one load of the mod leaves behind. It looks at ids in the block, entity,
 * point-of-interest, profession, loot-modifier, structure, structure-piece and creative-tab
 * registries, the tab's item order, the channel's message order, the key mappings, the laser
 * renderer and the switch-cooldown game rule. Each test calls TestHost.load itself, so either can
 * run alone or first. The registered helper checks each path under the mod's namespace and names
 * the missing path when one fails.
 */
package com.ellefen.mysticalorbs;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.mysticalorbs.client.keybind.ModKeybinds;
import com.ellefen.mysticalorbs.init.ModEntities;
import com.ellefen.mysticalorbs.init.ModGameRules;
import com.ellefen.mysticalorbs.init.ModItems;
import com.ellefen.mysticalorbs.network.AbilityPacket;
import com.ellefen.mysticalorbs.network.FlameModePacket;
import com.ellefen.mysticalorbs.network.PacketHandler;
import com.ellefen.mysticalorbs.network.ScaleChangePacket;
import com.ellefen.mysticalorbs.network.SyncCapabilityPacket;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.Test;

class LoadingTest {

    /** Loading registers every block, entity, villager, loot, structure and tab entry, and the tab lists the items in ModItems' order. */
    @Test
    void registersEverythingUnderModIds() {
        TestHost.load();
        registered(ForgeRegistries.BLOCKS, "mysterious_table", "sponge_slab", "patrick_star");
        registered(ForgeRegistries.ENTITY_TYPES, "laser_beam");
        registered(ForgeRegistries.POI_TYPES, "mysterious_table_poi");
        registered(ForgeRegistries.VILLAGER_PROFESSIONS, "arcane_merchant");
        registered(RegistryManager.ACTIVE.getRegistry(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS), "orb_loot");
        registered(RegistryManager.ACTIVE.getRegistry(Registries.f_256938_), "bikini_bottom");
        registered(RegistryManager.ACTIVE.getRegistry(Registries.f_256786_), "bikini_bottom_piece");
        registered(RegistryManager.ACTIVE.getRegistry(Registries.f_279569_), "mystical_tab");
        // Maps each display stack to its item's registry path so the comparison below checks order
        // as well as membership.
        List<String> items = ModItems.MYSTICAL_TAB.get().getDisplayItems().stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.getItem()).getPath()).toList();
        // Thirteen paths: nine orbs, the compendium, then three block items. Any change in the
        // tab's fill order fails this equality.
        assertEquals(List.of("orb_of_relativity", "orb_of_titan", "orb_of_cinders", "orb_of_the_abyss", "orb_of_the_void",
                "orb_of_radiance", "orb_of_confusion", "orb_of_charisma", "orb_of_the_hunt", "mystical_compendium",
                "mysterious_table", "sponge_slab", "patrick_star"), items);
        // The same thirteen paths must also be item ids, so every tab entry is a registered item.
        registered(ForgeRegistries.ITEMS, items.toArray(String[]::new));
    }

    /** Loading sets up the channel's four messages in order, the five keys, the laser renderer and the switch-cooldown rule. */
    @Test
    void wiresChannelKeysRendererAndGameRule() {
        TestHost.load();
        // Compared as an ordered list, so the same four classes registered in another order fail.
        assertEquals(List.of(SyncCapabilityPacket.class, ScaleChangePacket.class, AbilityPacket.class, FlameModePacket.class),
                PacketHandler.CHANNEL.getMessageTypes());
        // containsAll allows other key mappings to be present besides the mod's five.
        assertTrue(Minecraft.m_91087_().keyMappings.containsAll(List.of(ModKeybinds.KEY_V, ModKeybinds.KEY_G,
                ModKeybinds.KEY_R, ModKeybinds.KEY_F, ModKeybinds.KEY_X)));
        assertNotNull(EntityRenderers.PROVIDERS.get(ModEntities.LASER_BEAM.get()));
        // Reads the rule on a newly created server's overworld, where no one has set it, and
        // expects true.
        assertTrue(new MinecraftServer().overworld().m_46469_().m_46207_(ModGameRules.ORB_SWITCH_COOLDOWN));
    }

    private static void registered(IForgeRegistry<?> registry, String... paths) {
        // Passing path as the message makes a failure name the id that is missing.
        for (String path : paths) assertTrue(registry.containsKey(new ResourceLocation(MysticalOrbs.MOD_ID, path)), path);
    }
}
