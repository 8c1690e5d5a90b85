/*
 * Tests what an active orb does through server ticks and through damage. It covers attribute
 * totals, scale-driven motion and jump, the ground-pound impact, flame mode in water, the
 * confusion aura, damage immunity, void falls and the Nether damage bonus. The holder helper joins
 * a new player and sets the orb straight in the capability, without using an orb item. Attribute
 * checks read the total value after a tick, so they cover base values and modifiers together. Mobs
 * are villagers placed at y 64 and z 0.5, a given x from the player at x 0.5.
 */
package com.ellefen.mysticalorbs.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.mysticalorbs.TestHost;
import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.init.OrbType;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

class PassivesTest {

    /** Joins a player with this orb active. */
    private static ServerPlayer holder(String name, OrbType orb) {
        ServerPlayer player = TestHost.join(name);
        TestHost.cap(player).setActiveOrb(orb);
        return player;
    }

    private static Villager villager(ServerLevel level, double x) {
        Villager villager = EntityType.VILLAGER.m_20615_(level);
        villager.m_6034_(x, 64, 0.5);
        level.m_7967_(villager);
        return villager;
    }

    /**
     * Returns the attribute's current total, with modifiers included.
     */
    private static double value(ServerPlayer player, Attribute attribute) {
        return player.m_21051_(attribute).getValue();
    }

    /** A switch from Titan to Charisma leaves only Charisma's modifiers on the base values. */
    @Test
    void switchLeavesOnlyNewOrbsModifiers() {
        ServerPlayer player = holder("PassSwitch", OrbType.TITAN);
        ScaleTypes.BASE.getScaleData(player).setScale(4f);
        TestHost.tick(player, 1);
        // Totals read after one tick at scale 4 with Titan: f_22276_ 34, f_22281_ 5, f_22279_ 0.16
        // and f_22278_ 1.
        assertEquals(34, value(player, Attributes.f_22276_));
        assertEquals(5, value(player, Attributes.f_22281_));
        assertEquals(0.16, value(player, Attributes.f_22279_), 1e-9);
        assertEquals(1, value(player, Attributes.f_22278_));
        TestHost.cap(player).setActiveOrb(OrbType.CHARISMA);
        TestHost.tick(player, 1);
        // Any Titan modifier still present after the switch would change these totals, for example
        // keeping f_22281_ at 5 instead of 1.
        assertEquals(22, value(player, Attributes.f_22276_));
        assertEquals(2, value(player, Attributes.f_22284_));
        assertEquals(1, value(player, Attributes.f_22281_));
        assertEquals(0.1, value(player, Attributes.f_22279_), 1e-9);
        // Checks that f_22278_ and f_22285_ are both back at 0, through their sum.
        assertEquals(0, value(player, Attributes.f_22278_) + value(player, Attributes.f_22285_));
        assertEquals(4, player.m_21124_(MobEffects.f_19595_).getAmplifier());
    }

    /** Relativity at size 0.25 moves 0.25^-0.4 times faster with Jump Boost II; back at size 1 motion is 1. */
    @Test
    void relativityMotionAndJumpAtSmallSize() {
        ServerPlayer player = holder("PassRelativity", OrbType.RELATIVITY);
        ScaleTypes.BASE.getScaleData(player).setScale(0.25f);
        TestHost.tick(player, 1);
        // Size 0.25 gives 0.25^-0.4, which is 4^0.4, about 1.7411, for the motion scale.
        assertEquals(Math.pow(4, 0.4), ScaleTypes.MOTION.getScaleData(player).getScale(), 1e-5);
        // Amplifier 1 is the second level of the effect.
        assertEquals(1, player.m_21124_(MobEffects.f_19603_).getAmplifier());
        ScaleTypes.BASE.getScaleData(player).setScale(1f);
        TestHost.tick(player, 1);
        assertEquals(1f, ScaleTypes.MOTION.getScaleData(player).getScale());
    }

    /** A landed ground pound breaks blocks within radius 2 but not bedrock, and hits a nearby mob for 10 once. */
    @Test
    void titanImpactBreaksBlocksAndHurtsMob() {
        ServerPlayer player = holder("PassTitan", OrbType.TITAN);
        ServerLevel level = player.serverLevel();
        // Bedrock replaces one floor block inside the radius, and the villager stands at x 3.5,
        // three blocks from the player.
        level.m_7731_(new BlockPos(1, 63, 0), Blocks.BEDROCK.m_49966_(), 3);
        Villager mob = villager(level, 3.5);
        // The impact is expected after setting stored scale 1 and one tick. No key press or fall
        // is simulated.
        TestHost.cap(player).setStoredScale(1f);
        TestHost.tick(player, 1);
        // Block (-2, 63, 2) is two blocks out on both x and z and must be cleared, while (3, 63,
        // 0) at three blocks out stays stone.
        assertTrue(level.m_8055_(new BlockPos(-2, 63, 2)).m_60795_());
        assertTrue(level.m_8055_(new BlockPos(1, 63, 0)).is(Blocks.BEDROCK));
        assertTrue(level.m_8055_(new BlockPos(3, 63, 0)).is(Blocks.STONE));
        // The villager goes from 20 to 10 health and is thrown up by 0.8 and away toward positive
        // x.
        assertEquals(10, mob.getHealth());
        assertEquals(0.8, mob.m_20184_().f_82480_);
        assertTrue(mob.m_20184_().f_82479_ > 0);
        TestHost.tick(player, 1);
        // A second tick must not hit again, so the impact happens only once.
        assertEquals(10, mob.getHealth());
    }

    /** Cinders' Flame Mode adds +3 attack damage and goes out in water, with its message and sync. */
    @Test
    void cindersFlameModeOutInWater() {
        ServerPlayer player = holder("PassCinders", OrbType.CINDERS);
        IOrbCapability cap = TestHost.cap(player);
        cap.setFlameMode(true);
        TestHost.tick(player, 1);
        // Flame mode raises f_22281_ from 1 to 4, which is +3, and it drops back to 1 once the
        // flame goes out.
        assertEquals(4, value(player, Attributes.f_22281_));
        // The client copy is set to true as well, so the false read later can only come from a
        // sync.
        TestHost.cap(Minecraft.m_91087_().f_91074_).setFlameMode(true);
        player.serverLevel().m_7731_(new BlockPos(0, 64, 0), Blocks.WATER.m_49966_(), 3);
        TestHost.tick(player, 1);
        assertFalse(cap.isFlameMode());
        assertFalse(TestHost.cap(Minecraft.m_91087_().f_91074_).isFlameMode());
        // Index 0 means this must be the first system message this player received.
        assertEquals("[Orb of Cinders] Flame Mode extinguished.", player.getSystemMessages().get(0));
        assertEquals(1, value(player, Attributes.f_22281_));
    }

    /** Every 20th tick the Confusion aura reaches a mob 5 blocks away but not one 7 blocks away. */
    @Test
    void confusionAuraReach() {
        ServerPlayer player = holder("PassConfusion", OrbType.CONFUSION);
        Villager near = villager(player.serverLevel(), 5.5), far = villager(player.serverLevel(), 7.5);
        // After 19 ticks the holder already has f_19604_, but the mob 5 blocks away has nothing
        // yet. The aura reaches it on tick 20.
        TestHost.tick(player, 19);
        assertNotNull(player.m_21124_(MobEffects.f_19604_));
        assertNull(near.m_21124_(MobEffects.f_19604_));
        TestHost.tick(player, 1);
        assertNotNull(near.m_21124_(MobEffects.f_19604_));
        assertNotNull(near.m_21124_(MobEffects.f_19613_));
        assertEquals(1, near.m_21124_(MobEffects.f_19597_).getAmplifier());
        // The mob 7 blocks away has no effects at all, not just none of the aura's.
        assertTrue(far.m_21220_().isEmpty());
    }

    /** Whether a hit of this type takes health off a holder of this orb. */
    private static boolean hurts(ServerPlayer player, OrbType orb, ResourceKey<DamageType> type) {
        // One player is reused for every case. Health is reset to 20 before each hit of 2, so any
        // loss shows as health below 20.
        TestHost.cap(player).setActiveOrb(orb);
        player.setHealth(20);
        player.m_6469_(player.m_9236_().m_269111_().source(type), 2);
        return player.getHealth() < 20;
    }

    /** Each orb cancels the damage types of its own list and no others. */
    @Test
    void immunityTable() {
        ServerPlayer player = TestHost.join("PassImmune");
        // The same type is blocked by Titan and Abyss, but not by Confusion or with no orb.
        assertFalse(hurts(player, OrbType.TITAN, DamageTypes.f_268671_));
        assertFalse(hurts(player, OrbType.ABYSS, DamageTypes.f_268671_));
        assertTrue(hurts(player, OrbType.CONFUSION, DamageTypes.f_268671_));
        assertTrue(hurts(player, OrbType.NONE, DamageTypes.f_268671_));
        assertFalse(hurts(player, OrbType.CINDERS, DamageTypes.f_268546_));
        assertFalse(hurts(player, OrbType.RADIANCE, DamageTypes.f_268468_));
        assertTrue(hurts(player, OrbType.VOID, DamageTypes.f_268631_));
        // f_268450_ is blocked by Abyss but not by Titan, so each orb has its own list.
        assertFalse(hurts(player, OrbType.ABYSS, DamageTypes.f_268450_));
        assertTrue(hurts(player, OrbType.TITAN, DamageTypes.f_268450_));
        assertFalse(hurts(player, OrbType.RADIANCE, DamageTypes.f_268444_));
        assertFalse(hurts(player, OrbType.RADIANCE, DamageTypes.PLAYER_ATTACK));
        assertTrue(hurts(player, OrbType.CINDERS, DamageTypes.f_268444_));
        // Radiance blocks f_268468_, f_268444_ and PLAYER_ATTACK, but not f_268724_ or
        // GENERIC_KILL.
        assertTrue(hurts(player, OrbType.RADIANCE, DamageTypes.f_268724_));
        assertTrue(hurts(player, OrbType.RADIANCE, DamageTypes.GENERIC_KILL));
        TestHost.cap(player).setActiveOrb(OrbType.RADIANCE);
        ServerPlayer other = TestHost.join("PassImmuneOther");
        player.setHealth(20);
        // A source built with m_269075_ from another player still costs Radiance 2 health, even
        // though a PLAYER_ATTACK source made by type is blocked.
        player.m_6469_(player.m_9236_().m_269111_().m_269075_(other), 2);
        assertEquals(18, player.getHealth());
    }

    /** A Void holder falling out of the world lands on the top block, on the floor under the Nether's roof, or on the End's island where there is none. */
    @Test
    void voidFallEndsOnSurface() {
        ServerPlayer player = holder("PassVoid", OrbType.VOID);
        player.m_6034_(3.2, -70, -2.7);
        // The f_268724_ hit of 4 returns false and takes no health. The player moves to the centre
        // of block column (3, -3), at (3.5, 64, -2.5), on top of the stone at y 63.
        assertFalse(player.m_6469_(player.m_9236_().m_269111_().source(DamageTypes.f_268724_), 4));
        assertEquals(20, player.getHealth());
        assertEquals(3.5, player.m_20185_());
        assertEquals(64, player.m_20186_());
        assertEquals(-2.5, player.m_20189_());
        player.changeDimension(player.serverLevel().getServer().getLevel(Level.f_46430_));
        player.m_6034_(40, -70, 40);
        player.m_6469_(player.m_9236_().m_269111_().source(DamageTypes.f_268724_), 4);
        // In the f_46430_ level, the player lands at y 65 and x 0.5, not at the x 40 they fell
        // from.
        assertEquals(65, player.m_20186_());
        assertEquals(0.5, player.m_20185_());
        player.changeDimension(player.serverLevel().getServer().getLevel(Level.f_46429_));
        // Bedrock at y 127 with stone at y 40 below it gives y 41, the top of the stone under the
        // bedrock rather than above it.
        player.serverLevel().m_7731_(new BlockPos(40, 127, 40), Blocks.BEDROCK.m_49966_(), 3);
        player.serverLevel().m_7731_(new BlockPos(40, 40, 40), Blocks.STONE.m_49966_(), 3);
        player.m_6034_(40, -70, 40);
        player.m_6469_(player.m_9236_().m_269111_().source(DamageTypes.f_268724_), 4);
        assertEquals(41, player.m_20186_());
    }

    /** A Cinders attacker deals 1.75x in the Nether only, and sets the victim on fire in Flame Mode. */
    @Test
    void cindersNetherBonus() {
        ServerPlayer player = holder("PassNether", OrbType.CINDERS);
        Villager mob = villager(player.serverLevel(), 2.5);
        mob.m_6469_(player.serverLevel().m_269111_().m_269075_(player), 4);
        // In the starting level, a hit of 4 takes exactly 4, from 20 to 16, and sets no fire.
        assertEquals(16, mob.getHealth());
        assertEquals(0, mob.getRemainingFireTicks());
        player.changeDimension(player.serverLevel().getServer().getLevel(Level.f_46429_));
        TestHost.cap(player).setFlameMode(true);
        mob.m_6469_(player.serverLevel().m_269111_().m_269075_(player), 4);
        // In the f_46429_ level with flame mode on, a hit of 4 takes 4 × 1.75 = 7, so health drops
        // from 16 to 9 and the mob burns for 100 ticks.
        assertEquals(9, mob.getHealth());
        assertEquals(100, mob.getRemainingFireTicks());
    }
}
