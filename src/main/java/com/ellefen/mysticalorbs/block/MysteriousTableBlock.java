/*
 * Makes a block summon a merchant on use, on the server side. Using it removes earlier traders
 * named "Arcane Merchant", spawns a new wandering trader above the block, replaces its trades with
 * a randomly built list and messages the player. buildRandomOffers draws tiered trades from the
 * level's random source; offer() builds the single-cost entries, and rollWeightedOrb picks the
 * final prize. setOffersDirectly writes the finished list into AbstractVillager's MerchantOffers
 * field by reflection.
 */
package com.ellefen.mysticalorbs.block;

import com.ellefen.mysticalorbs.MysticalOrbs;
import com.ellefen.mysticalorbs.init.ModItems;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class MysteriousTableBlock extends Block {

    public MysteriousTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * When level.m_5776_() is true this returns SUCCESS without changing anything. Spawning
     * happens only on a ServerLevel, and any other level falls through to PASS.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level,
                                     BlockPos pos, Player player,
                                     InteractionHand hand,
                                     BlockHitResult hit) {
        if (level.m_5776_()) return InteractionResult.SUCCESS;

        // The search predicate keys on the same "Arcane Merchant" literal given to new traders in
        // the m_6593_ call below, so renaming one without the other stops old traders from being
        // removed.
        if (level instanceof ServerLevel serverLevel) {
            // Remove any existing Arcane Merchants
            List<WanderingTrader> existing = serverLevel.m_6443_(
                    WanderingTrader.class,
                    new AABB(Vec3.f_82478_, Vec3.f_82478_).m_82377_(30000, 30000, 30000),
                    e -> e.m_8077_() &&
                            "Arcane Merchant".equals(e.m_7770_().getString()) &&
                            !e.m_21224_()
            );
            for (WanderingTrader old : existing) old.m_146870_();

            // Spawn a new wandering trader above the table
            WanderingTrader trader = EntityType.f_20494_.m_20615_(serverLevel);
            // Old traders are already gone by this point, so a null trader here returns FAIL and
            // leaves no merchant at all.
            if (trader == null) return InteractionResult.FAIL;

            // The trader is centred on the block in x and z and placed one block up: a block at
            // (10, 64, -3) gives (10.5, 65, -2.5).
            trader.m_6034_(
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 1,
                    pos.m_123343_() + 0.5
            );

            trader.m_21530_();
            trader.m_35891_(Integer.MAX_VALUE);
            trader.m_6593_(
                    Component
                            .m_237113_("Arcane Merchant")
                            .m_130940_(ChatFormatting.LIGHT_PURPLE)
            );
            trader.m_20340_(false);
            trader.m_6518_(serverLevel, serverLevel.m_6436_(pos), MobSpawnType.EVENT, null, null);

            // Build and inject offers
            MerchantOffers offers = buildRandomOffers(serverLevel.f_46441_);
            // The trades are set before the trader is passed to m_7967_, and the built list
            // replaces whatever offers the trader held before.
            setOffersDirectly(trader, offers);

            serverLevel.m_7967_(trader);
            serverLevel.m_7471_(pos, false);

            player.m_213846_(
                    Component
                            .m_237113_("An Arcane Merchant has appeared!")
                            .m_130940_(ChatFormatting.LIGHT_PURPLE)
            );

            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Each call yields between 4 and 14 offers: 2–3 common, 1–2 uncommon, 0–4 rare, 0–4 epic and
     * exactly one legendary, appended in that order.
     */
    private static MerchantOffers buildRandomOffers(RandomSource rand) {
        MerchantOffers offers = new MerchantOffers();

        // COMMON trades (2-3, random)
        List<MerchantOffer> common = new ArrayList<>();
        common.add(offer(Items.f_42616_, 4, Items.f_42584_, 3, 16, 5));
        common.add(offer(Items.f_42616_, 3, Items.f_42593_, 6, 16, 5));
        common.add(offer(Items.f_42616_, 2, Items.f_42534_, 12, 16, 5));
        common.add(offer(Items.f_42616_, 3, Items.f_42525_, 10, 16, 5));
        common.add(offer(Items.f_42616_, 2, Items.f_42451_, 12, 16, 5));
        common.add(offer(Items.f_42616_, 4, Items.f_42542_, 4, 14, 5));
        common.add(offer(Items.f_42616_, 3, Items.f_42591_, 8, 14, 5));
        // Collections.shuffle needs a java.util.Random, so one is seeded from a value drawn from
        // rand. Taking the first k entries after the shuffle picks k distinct trades with no
        // repeats.
        Collections.shuffle(common, new Random(rand.m_188505_()));
        int commonCount = 2 + rand.m_188503_(2);
        // Math.min keeps the loop inside the list if the count ever exceeds its size; with seven
        // common entries and at most three taken, it does not bind now.
        for (int i = 0; i < Math.min(commonCount, common.size()); i++) offers.add(common.get(i));

        // UNCOMMON trades (1-2, random)
        List<MerchantOffer> uncommon = new ArrayList<>();
        uncommon.add(offer(Items.f_42616_, 8, Items.f_42586_, 2, 10, 15));
        uncommon.add(offer(Items.f_42616_, 10, Items.f_42714_, 3, 10, 15));
        uncommon.add(offer(Items.f_42616_, 7, Items.f_42588_, 16, 10, 15));
        uncommon.add(offer(Items.f_42616_, 9, Items.f_42730_, 8, 10, 15));
        uncommon.add(offer(Items.f_42616_, 11, Items.f_42592_, 3, 10, 15));
        uncommon.add(offer(Items.f_42616_, 8, Items.f_42585_, 4, 10, 15));
        Collections.shuffle(uncommon, new Random(rand.m_188505_()));
        // The same shuffle-and-take scheme picks one or two of the six uncommon trades.
        int uncommonCount = 1 + rand.m_188503_(2);
        for (int i = 0; i < Math.min(uncommonCount, uncommon.size()); i++) offers.add(uncommon.get(i));

        // RARE trades (35% each)
        if (rand.m_188501_() < 0.35f) offers.add(offer(Items.f_42616_, 16, Items.f_151049_, 8, 8, 25));
        // Each rare and epic check takes its own draw, so any subset of a tier can appear,
        // including none or all four.
        if (rand.m_188501_() < 0.35f) offers.add(offer(Items.f_42616_, 18, Items.f_42545_, 4, 8, 25));
        if (rand.m_188501_() < 0.35f) offers.add(offer(Items.f_42616_, 20, Items.f_220224_, 2, 8, 25));
        if (rand.m_188501_() < 0.35f) offers.add(offer(Items.f_42616_, 15, Items.f_42748_, 1, 6, 25));

        // EPIC trades (12% each)
        if (rand.m_188501_() < 0.12f) offers.add(offer(Items.f_42616_, 55, Items.f_42686_, 1, 2, 60));
        if (rand.m_188501_() < 0.12f) offers.add(offer(Items.f_42616_, 45, Items.f_42437_, 1, 2, 60));
        if (rand.m_188501_() < 0.12f) offers.add(offer(Items.f_42616_, 40, Items.f_42747_, 1, 2, 60));
        if (rand.m_188501_() < 0.12f) offers.add(offer(Items.f_42616_, 35, Items.f_42716_, 1, 2, 60));

        // LEGENDARY — weighted random orb
        Item orb = rollWeightedOrb(rand);
        // The legendary trade is always added last. It is the only one with two cost stacks (64 of
        // one item plus one of another) and allows a single use, with 150 xp and a 0.3f
        // multiplier.
        offers.add(new MerchantOffer(
                new ItemStack(Items.f_42616_, 64),
                new ItemStack(Items.f_42686_, 1),
                new ItemStack(orb, 1),
                1, 150, 0.3f
        ));

        return offers;
    }

    /**
     * The draw is scaled by 100 and walked through bands of width 20, 18, 15, 15, 12, 10 and 7,
     * with the rest going to ORB_OF_RADIANCE. For example, a scaled roll of 45 fails the checks
     * for 20 and 38 and stops below 53, giving ORB_OF_CINDERS.
     */
    private static Item rollWeightedOrb(RandomSource rand) {
        float roll = rand.m_188501_() * 100f;
        if (roll < 20)       return ModItems.ORB_OF_RELATIVITY.get();
        else if (roll < 38)  return ModItems.ORB_OF_TITAN.get();
        else if (roll < 53)  return ModItems.ORB_OF_CINDERS.get();
        else if (roll < 68)  return ModItems.ORB_OF_THE_ABYSS.get();
        else if (roll < 80)  return ModItems.ORB_OF_CONFUSION.get();
        else if (roll < 90)  return ModItems.ORB_OF_CHARISMA.get();
        else if (roll < 97)  return ModItems.ORB_OF_THE_VOID.get();
        else                 return ModItems.ORB_OF_RADIANCE.get();
    }

    /**
     * Builds a single-cost trade; every trade made through this helper shares the 0.05f
     * multiplier.
     */
    private static MerchantOffer offer(Item costItem, int costCount,
                                       Item resultItem, int resultCount,
                                       int maxUses, int xp) {
        return new MerchantOffer(
                new ItemStack(costItem, costCount),
                new ItemStack(resultItem, resultCount),
                maxUses, xp, 0.05f
        );
    }

    private static void setOffersDirectly(
            AbstractVillager entity,
            MerchantOffers offers) {
        // getDeclaredFields lists only fields declared on AbstractVillager itself, not those of
        // its superclasses or subclasses.
        for (Field f :
                AbstractVillager.class.getDeclaredFields()) {
            if (f.getType() == MerchantOffers.class) {
                try {
                    f.setAccessible(true);
                    // Overwrites the field on this specific trader instance with the freshly built
                    // list.
                    f.set(entity, offers);
                    MysticalOrbs.LOGGER.info(
                            "[MysticalOrbs] Arcane Merchant offers injected.");
                    // Stops at the first field that is set successfully. A field whose set throws
                    // is logged, and the loop moves on to the next field of the same type.
                    return;
                } catch (Exception e) {
                    MysticalOrbs.LOGGER.error(
                            "[MysticalOrbs] Failed to inject offers: " + e.getMessage());
                }
            }
        }
        // Reached only when no field of type MerchantOffers was set, leaving the trader with
        // whatever offers it already had.
        MysticalOrbs.LOGGER.error(
                "[MysticalOrbs] MerchantOffers field not found.");
    }
}
