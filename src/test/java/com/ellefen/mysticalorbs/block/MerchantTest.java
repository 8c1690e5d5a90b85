/*
 * Exercises the table block and the merchant profession. The use helper puts a table at a position
 * with flag 3 and calls its use directly with the main hand and an upward hit. The traders helper
 * collects every WanderingTrader in a level. These two helpers drive the two server and client
 * table tests, which check the spawned merchant, its offers, the removed block and the chat line.
 * The last test ticks hand-made villagers to see which name turns one into the mod's profession.
 */
package com.ellefen.mysticalorbs.block;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.mysticalorbs.TestHost;
import com.ellefen.mysticalorbs.init.ModBlocks;
import com.ellefen.mysticalorbs.init.ModItems;
import com.ellefen.mysticalorbs.init.ModVillagers;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class MerchantTest {

    /** A second table leaves one Arcane Merchant, above it, persistent, with 4 to 14 offers ending in 64 emeralds + a nether star for one of the eight orbs; the table is gone and the player told. */
    @Test
    void secondTableLeavesOneMerchant() {
        ServerPlayer player = TestHost.join("TableUser");
        ServerLevel level = player.serverLevel();
        // The second table sits at (-3, 64, -4). The expected merchant position (-2.5, 65, -3.5)
        // is that block's x and z plus 0.5 and one block higher.
        BlockPos second = new BlockPos(-3, 64, -4);
        assertEquals(InteractionResult.SUCCESS, use(level, player, new BlockPos(2, 64, 2)));
        assertEquals(InteractionResult.SUCCESS, use(level, player, second));
        List<WanderingTrader> merchants = traders(level);
        // Both uses succeed, yet only one trader may exist afterwards in the level.
        assertEquals(1, merchants.size());
        WanderingTrader merchant = merchants.get(0);
        assertEquals("Arcane Merchant", merchant.m_7770_().getString());
        assertEquals(List.of(-2.5, 65.0, -3.5), List.of(merchant.m_20185_(), merchant.m_20186_(), merchant.m_20189_()));
        assertTrue(merchant.isPersistenceRequired());
        // Integer.MAX_VALUE as despawn delay means the merchant is not timed out.
        assertEquals(Integer.MAX_VALUE, merchant.getDespawnDelay());
        // The block at the second table's position must answer true to m_60795_() after the use.
        assertTrue(level.m_8055_(second).m_60795_());
        MerchantOffers offers = merchant.getOffers();
        // Both bounds are inclusive, and the message shows the real count when the check fails.
        assertTrue(offers.size() >= 4 && offers.size() <= 14, "offers: " + offers.size());
        // Only the last offer is inspected. Its first cost is exactly 64 of Items.f_42616_ and its
        // second cost is Items.f_42686_.
        MerchantOffer legendary = offers.get(offers.size() - 1);
        assertSame(Items.f_42616_, legendary.getCostA().getItem());
        assertEquals(64, legendary.getCostA().getCount());
        assertSame(Items.f_42686_, legendary.getCostB().getItem());
        // Eight orbs are accepted. ORB_OF_THE_HUNT is not in this list, so a Hunt orb as the
        // result fails the test.
        assertTrue(Stream.of(ModItems.ORB_OF_RELATIVITY, ModItems.ORB_OF_TITAN, ModItems.ORB_OF_CINDERS,
                ModItems.ORB_OF_THE_ABYSS, ModItems.ORB_OF_THE_VOID, ModItems.ORB_OF_RADIANCE, ModItems.ORB_OF_CONFUSION,
                ModItems.ORB_OF_CHARISMA).map(RegistryObject::get).toList().contains(legendary.getResult().getItem()));
        // Reads the most recent system message, so earlier messages from the first table do not
        // matter.
        assertEquals("An Arcane Merchant has appeared!", player.getSystemMessages().get(player.getSystemMessages().size() - 1));
    }

    /** On the client a use only answers SUCCESS: the table stays and no merchant appears. */
    @Test
    void clientUseChangesNothing() {
        ServerPlayer player = TestHost.join("TableClient");
        Minecraft mc = Minecraft.m_91087_();
        BlockPos pos = new BlockPos(1, 64, 1);
        // The client-side use still returns SUCCESS, while the table and both levels' entity lists
        // stay unchanged.
        assertEquals(InteractionResult.SUCCESS, use(mc.f_91073_, mc.f_91074_, pos));
        assertSame(ModBlocks.MYSTERIOUS_TABLE.get(), mc.f_91073_.m_8055_(pos).getBlock());
        assertEquals(List.of(), traders(player.serverLevel()));
        assertEquals(List.of(), traders(mc.f_91073_));
    }

    /** A ticked villager named "Arcane Merchant" without profession becomes an Arcane Merchant at level 1 or more; an unnamed one stays jobless. */
    @Test
    void namedVillagerConverted() {
        ServerLevel level = TestHost.join("VillageWatcher").serverLevel();
        // Both villagers are ticked once by hand. Only the named one, given profession f_35585_ at
        // level 0, is expected to change.
        Villager named = EntityType.VILLAGER.m_20615_(level), plain = EntityType.VILLAGER.m_20615_(level);
        named.m_6593_(Component.m_237113_("Arcane Merchant"));
        named.m_34375_(new VillagerData(VillagerProfession.f_35585_, 0));
        level.m_7967_(named);
        level.m_7967_(plain);
        named.m_8119_();
        plain.m_8119_();
        assertSame(ModVillagers.ARCANE_MERCHANT.get(), named.m_7141_().m_35571_());
        // The level goes from 0 to 1 on conversion, not just the profession.
        assertEquals(1, named.m_7141_().m_35576_());
        assertSame(VillagerProfession.f_35585_, plain.m_7141_().m_35571_());
    }

    private static InteractionResult use(Level level, Player player, BlockPos pos) {
        // Flag 3 is passed to m_7731_ when the table is placed, and the same state object is then
        // used for the call.
        BlockState table = ModBlocks.MYSTERIOUS_TABLE.get().m_49966_();
        level.m_7731_(pos, table, 3);
        return table.getBlock().m_6227_(table, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.f_82478_, Direction.UP, pos, false));
    }

    private static List<WanderingTrader> traders(Level level) {
        // Filters by runtime type, so any WanderingTrader counts, not only merchants.
        return level.getAllEntities().stream().filter(WanderingTrader.class::isInstance).map(WanderingTrader.class::cast).toList();
    }
}
