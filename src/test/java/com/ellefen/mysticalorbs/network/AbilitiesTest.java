package com.ellefen.mysticalorbs.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellefen.mysticalorbs.TestHost;
import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.client.keybind.ModKeybinds;
import com.ellefen.mysticalorbs.entity.LaserBeamEntity;
import com.ellefen.mysticalorbs.init.ModEntities;
import com.ellefen.mysticalorbs.init.ModItems;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import virtuoel.pehkui.api.ScaleTypes;

/**
 * Exercises each orb's key-driven abilities by holding the mod key bindings while stepping the
 * client with MC.tick() and, when given a server, the server with tickServer() in the same loop.
 * withOrb joins a player and toggles an orb on, after which hold, press and ticks send input. The
 * effects are read back as Pehkui scale, entity health and position, spawned entities, messages
 * and capability cooldowns. press passes no server, so only the client ticks, and any server-side
 * result it checks must appear without a server tick. MC is one static client shared by every
 * test.
 */
class AbilitiesTest {

    private static final Minecraft MC = Minecraft.m_91087_();

    /** Relativity: V shrinks and G grows, once on press then every 2 ticks, within 0.05..1; V with scroll down steps once and is cancelled. */
    @Test
    void relativityStepsAtItsRateWithinItsRange() {
        ServerPlayer p = withOrb("RelStepper", ModItems.ORB_OF_RELATIVITY);
        MinecraftServer server = p.serverLevel().getServer();
        // Three held ticks give two steps, on the press and two ticks later: 0.88 × 0.88 = 0.7744.
        hold(ModKeybinds.KEY_V, 3, server);
        assertEquals(0.7744f, scale(p), 1e-4);
        hold(ModKeybinds.KEY_V, 60, server);
        // Sixty held ticks would go far below 0.05, so the scale stops at the lower bound.
        assertEquals(0.05f, scale(p), 1e-6);
        hold(ModKeybinds.KEY_G, 3, server);
        // From 0.05, two G steps of 1.15 give 0.05 × 1.3225 = 0.066125.
        assertEquals(0.066125f, scale(p), 1e-5);
        hold(ModKeybinds.KEY_G, 60, server);
        assertEquals(1f, scale(p), 1e-6);
        ModKeybinds.KEY_V.setDown(true);
        // With V held, scrolling one way is not consumed and the other way is, and only that one
        // step is applied: 1 × 0.88 = 0.88.
        assertFalse(MC.mouseScrolled(1));
        assertTrue(MC.mouseScrolled(-1));
        ModKeybinds.KEY_V.setDown(false);
        assertEquals(0.88f, scale(p), 1e-5);
    }

    /** Titan: V grows and G shrinks, once on press then every 8 ticks, within 1..5 on BASE, WIDTH and HEIGHT. */
    @Test
    void titanStepsAtItsRateWithinItsRange() {
        ServerPlayer p = withOrb("TitanStepper", ModItems.ORB_OF_TITAN);
        MinecraftServer server = p.serverLevel().getServer();
        // Nine held ticks at one step per 8 ticks give two steps, on press and at tick 9: 1.12 ×
        // 1.12 = 1.2544.
        hold(ModKeybinds.KEY_V, 9, server);
        assertEquals(1.2544f, scale(p), 1e-4);
        hold(ModKeybinds.KEY_V, 120, server);
        assertEquals(5f, scale(p), 1e-6);
        assertEquals(5f, ScaleTypes.WIDTH.getScaleData(p).getScale(), 1e-6);
        assertEquals(5f, ScaleTypes.HEIGHT.getScaleData(p).getScale(), 1e-6);
        hold(ModKeybinds.KEY_G, 9, server);
        // From the cap of 5, two shrink steps of 0.9 give 5 × 0.81 = 4.05.
        assertEquals(4.05f, scale(p), 1e-4);
        hold(ModKeybinds.KEY_G, 160, server);
        assertEquals(1f, scale(p), 1e-6);
    }

    /** Radiance's held laser hurts and ignites the mob in the ray on every 10th count, leaves one beam ending at it, and the release clears beams and count; a wall shields the mob. */
    @Test
    void laserHitsEveryTenthCountAndReleaseClearsIt() {
        ServerPlayer p = withOrb("LaserUser", ModItems.ORB_OF_RADIANCE);
        ServerLevel level = p.serverLevel();
        MinecraftServer server = level.getServer();
        // The villager stands 4 blocks along +z from the player, in the line of the ray.
        Villager mob = mob(level, 0.5, 65, 4.5);
        float full = mob.getHealth();
        ModKeybinds.KEY_R.setDown(true);
        // Nine ticks leave health untouched; the tenth lands the first 8-point hit and the next
        // ten ticks land a second, for 16 in all.
        ticks(server, 9);
        assertEquals(full, mob.getHealth());
        ticks(server, 1);
        assertEquals(full - 8, mob.getHealth());
        assertTrue(mob.getRemainingFireTicks() > 0);
        List<LaserBeamEntity> beams = beams(level);
        assertEquals(1, beams.size());
        assertEquals(p.m_20148_(), beams.get(0).getOwnerUUID());
        // The beam's end Z is the mob's z of 4.5, and its end Y matches the mob's eye height, so
        // the ray hit the mob.
        assertEquals(4.5f, beams.get(0).getEndZ(), 1e-4);
        assertEquals((float) mob.m_146892_().f_82480_, beams.get(0).getEndY(), 1e-4);
        ticks(server, 10);
        assertEquals(full - 16, mob.getHealth());
        assertEquals(1, beams(level).size());
        ModKeybinds.KEY_R.setDown(false);
        MC.tick();
        assertEquals(0, beams(level).size());
        assertEquals(0f, TestHost.cap(p).getStoredScale());
        // A nine-tick hold after release must not hurt the mob, so the count restarted from zero.
        hold(ModKeybinds.KEY_R, 9, server);
        assertEquals(full - 16, mob.getHealth());
        level.m_7731_(new BlockPos(0, 65, 2), Blocks.STONE.m_49966_(), 3);
        ModKeybinds.KEY_R.setDown(true);
        ticks(server, 10);
        assertEquals(full - 16, mob.getHealth());
        // With stone at z 2 in the ray, the beam ends at z 2 and the mob keeps its health.
        assertEquals(2f, beams(level).get(0).getEndZ(), 1e-4);
        ModKeybinds.KEY_R.setDown(false);
        MC.tick();
    }

    /** Void's teleport along the look brings the eyes 0.5 short of a wall, with particles at both ends and cooldown 100; aimed at the floor, the feet stand on it. */
    @Test
    void voidTeleportStopsAtWall() {
        ServerPlayer p = withOrb("VoidWalker", ModItems.ORB_OF_THE_VOID);
        ServerLevel level = p.serverLevel();
        // A three-block stone wall at x -4 spans x -4 to -3 at the player's height.
        for (int y = 64; y <= 66; y++) level.m_7731_(new BlockPos(-4, y, 0), Blocks.STONE.m_49966_(), 3);
        p.setYRot(90);
        p.setXRot(0);
        press(ModKeybinds.KEY_R);
        // Yaw 90 looks toward -x, so stopping 0.5 short of the wall face at x -3 puts the player
        // at x -2.5.
        assertEquals(-2.5, p.m_20185_(), 1e-4);
        assertEquals(64, p.m_20186_(), 1e-4);
        assertEquals(0.5, p.m_20189_(), 1e-4);
        int n = level.particles.size();
        // The second-to-last particle is at the start position x 0.5 and the last one is at the
        // arrival point x -2.5.
        assertEquals(0.5, level.particles.get(n - 2).x(), 1e-6);
        assertEquals(-2.5, level.particles.get(n - 1).x(), 1e-4);
        assertEquals(100, TestHost.cap(p).getAbilityCooldown());
        // The ability cooldown is cleared so that the second teleport, aimed 45 degrees down
        // toward +x, is allowed.
        TestHost.cap(p).setAbilityCooldown(0);
        p.setYRot(-90);
        p.setXRot(45);
        press(ModKeybinds.KEY_R);
        assertEquals(64 + Math.sqrt(0.125), p.m_20186_(), 1e-4);
    }

    /** Titan's ground pound is refused on the ground; from the air it drives down and the landing breaks the floor and hurts a mob nearby. */
    @Test
    void groundPoundOnlyFromTheAirAndLandingImpact() {
        ServerPlayer p = withOrb("Pounder", ModItems.ORB_OF_TITAN);
        ServerLevel level = p.serverLevel();
        IOrbCapability cap = TestHost.cap(p);
        Villager mob = mob(level, 2.5, 64, 0.5);
        float full = mob.getHealth();
        press(ModKeybinds.KEY_R);
        // On the ground the pound is refused: cooldown stays 0 and vertical motion stays 0.
        assertEquals(0, cap.getAbilityCooldown());
        assertEquals(0.0, p.m_20184_().f_82480_);
        p.setOnGround(false);
        p.m_6034_(0.5, 68, 0.5);
        press(ModKeybinds.KEY_R);
        // From the air the pound sets vertical motion to -3.5 and a 60-tick cooldown.
        assertEquals(-3.5, p.m_20184_().f_82480_);
        assertEquals(60, cap.getAbilityCooldown());
        level.getServer().tickServer();
        // One server tick while still airborne leaves the floor at y 63 intact; the impact only
        // comes once the player is back on the ground.
        assertTrue(level.m_8055_(new BlockPos(0, 63, 0)).is(Blocks.STONE));
        p.m_6034_(0.5, 64, 0.5);
        p.setOnGround(true);
        level.getServer().tickServer();
        assertFalse(level.m_8055_(new BlockPos(0, 63, 0)).is(Blocks.STONE));
        // The landing takes 10 health from the villager standing 2 blocks away.
        assertEquals(full - 10, mob.getHealth());
        assertEquals(0f, cap.getStoredScale());
    }

    /** Cinders: the fireball needs flint and steel in the offhand; F toggles Flame Mode with its message; the Nether Leap works only in the Nether. */
    @Test
    void cindersFireballFlameModeAndNetherLeap() {
        ServerPlayer p = withOrb("Cinderella", ModItems.ORB_OF_CINDERS);
        ServerLevel level = p.serverLevel();
        IOrbCapability cap = TestHost.cap(p);
        // With nothing in the offhand no fireball spawns and no cooldown starts.
        press(ModKeybinds.KEY_R);
        assertTrue(of(level, SmallFireball.class).isEmpty());
        assertEquals(0, cap.getAbilityCooldown());
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.f_42409_));
        press(ModKeybinds.KEY_R);
        List<SmallFireball> balls = of(level, SmallFireball.class);
        assertEquals(1, balls.size());
        // The fireball appears at z 1.7, ahead of the player along +z.
        assertEquals(1.7, balls.get(0).m_20189_(), 1e-4);
        assertEquals(60, cap.getAbilityCooldown());

        press(ModKeybinds.KEY_F);
        // The flag is read from the client player's capability, so turning it on must also reach
        // the client.
        assertTrue(TestHost.cap(MC.f_91074_).isFlameMode());
        assertEquals("[Orb of Cinders] Flame Mode ON", last(p));
        press(ModKeybinds.KEY_F);
        assertFalse(cap.isFlameMode());
        assertEquals("[Orb of Cinders] Flame Mode OFF", last(p));

        press(ModKeybinds.KEY_X);
        // Outside the level obtained as Level.f_46429_ the leap leaves motion at zero and starts
        // no secondary cooldown.
        assertEquals(Vec3.f_82478_, p.m_20184_());
        assertEquals(0, cap.getSecondaryCooldown());
        p.changeDimension(level.getServer().getLevel(Level.f_46429_));
        press(ModKeybinds.KEY_X);
        // In that level the leap gives an upward motion of 0.8 and an 80-tick secondary cooldown.
        assertEquals(0.8, p.m_20184_().f_82480_, 1e-6);
        assertEquals(80, cap.getSecondaryCooldown());
    }

    /** Abyss's Poseidon's Blessing works only in an overworld thunderstorm: a visual bolt, the long effects and cooldown 48000. */
    @Test
    void poseidonsBlessingOnlyInOverworldThunderstorm() {
        ServerPlayer p = withOrb("Poseidon", ModItems.ORB_OF_THE_ABYSS);
        ServerLevel overworld = p.serverLevel();
        ServerLevel nether = overworld.getServer().getLevel(Level.f_46429_);
        IOrbCapability cap = TestHost.cap(p);
        // In the overworld before any storm is set, pressing X must not spawn a bolt, which the
        // later assertion that exactly one exists depends on.
        press(ModKeybinds.KEY_X);
        // Rain and thunder are set to 1 in the other level too, so that the refusal there cannot
        // be put down to weather.
        nether.setRainLevel(1);
        nether.setThunderLevel(1);
        p.changeDimension(nether);
        press(ModKeybinds.KEY_X);
        assertTrue(of(nether, LightningBolt.class).isEmpty());
        assertEquals(0, cap.getSecondaryCooldown());
        assertNull(p.m_21124_(MobEffects.f_19596_));
        p.changeDimension(overworld);
        overworld.setRainLevel(1);
        overworld.setThunderLevel(1);
        press(ModKeybinds.KEY_X);
        List<LightningBolt> bolts = of(overworld, LightningBolt.class);
        assertEquals(1, bolts.size());
        assertTrue(bolts.get(0).isVisualOnly());
        // Both the 48000-tick effect and the 48000 secondary cooldown come from one press, so they
        // start together.
        assertEquals(48000, p.m_21124_(MobEffects.f_19596_).m_19557_());
        assertEquals(4, p.m_21124_(MobEffects.f_19616_).getAmplifier());
        assertEquals(48000, cap.getSecondaryCooldown());
    }

    /** A beam is removed by the server on its 5th tick, and its owner and end point survive a save and load. */
    @Test
    void beamExpiresAndReloadsFromItsTag() {
        ServerPlayer p = TestHost.join("BeamOwner");
        ServerLevel level = p.serverLevel();
        LaserBeamEntity beam = new LaserBeamEntity(level, 0.5, 65, 0.5, 3, 66, 9, p.m_20148_());
        level.m_7967_(beam);
        // After four server ticks the beam still exists; the fifth tick removes it.
        ticks(level.getServer(), 4);
        assertFalse(beam.isRemoved());
        level.getServer().tickServer();
        assertTrue(beam.isRemoved());
        assertTrue(beams(level).isEmpty());
        LaserBeamEntity copy = new LaserBeamEntity(ModEntities.LASER_BEAM.get(), level);
        // The copy starts from the registered type and is filled only from the saved tag, so the
        // owner UUID and end point it reports come from the save.
        copy.load(beam.saveWithoutId(new CompoundTag()));
        assertEquals(p.m_20148_(), copy.getOwnerUUID());
        assertEquals(3f, copy.getEndX());
        assertEquals(66f, copy.getEndY());
        assertEquals(9f, copy.getEndZ());
    }

    private static ServerPlayer withOrb(String name, RegistryObject<Item> orb) {
        ServerPlayer p = TestHost.join(name);
        ItemStack stack = new ItemStack(orb.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // The item's m_7203_ is called once with the stack in hand, which turns the orb on before
        // any key is pressed.
        stack.getItem().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        return p;
    }

    private static Villager mob(ServerLevel level, double x, double y, double z) {
        Villager mob = EntityType.VILLAGER.m_20615_(level);
        mob.m_6034_(x, y, z);
        level.m_7967_(mob);
        return mob;
    }

    private static void ticks(MinecraftServer server, int n) {
        for (int i = 0; i < n; i++) {
            MC.tick();
            // A null server advances only the client, which is what press relies on.
            if (server != null) server.tickServer();
        }
    }

    private static void hold(KeyMapping key, int n, MinecraftServer server) {
        key.setDown(true);
        ticks(server, n);
        key.setDown(false);
        // One extra client tick after release delivers the key-up, so abilities that act on
        // release, such as the laser's clearing, run before the caller checks.
        MC.tick();
    }

    private static void press(KeyMapping key) {
        hold(key, 1, null);
    }

    private static float scale(ServerPlayer p) {
        return ScaleTypes.BASE.getScaleData(p).getScale();
    }

    private static List<LaserBeamEntity> beams(ServerLevel level) {
        return of(level, LaserBeamEntity.class);
    }

    private static <T extends Entity> List<T> of(Level level, Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static String last(ServerPlayer p) {
        List<String> messages = p.getSystemMessages();
        // Throws if the player has no messages, unlike the null-returning helper in the orb use
        // tests.
        return messages.get(messages.size() - 1);
    }
}
