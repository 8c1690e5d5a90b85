/*
 * Keeps each player's orb state in effect on the server through Forge event handlers, reading and
 * writing the object from ModCapabilities.ORB_CAPABILITY. Every living tick counts down three
 * cooldowns and syncs them to the client. It then removes all six orb attribute modifiers and
 * re-applies the passives of the active orb, so only one orb's bonuses are ever present. Attack
 * and hurt handlers cancel damage according to the orb and the damage type. triggerTitanImpact and
 * activateThunderstormAbility are public entry points that change the same capability and send a
 * SyncCapabilityPacket. The reflection lookups for the oxygen methods are cached in static fields
 * shared by all players.
 */
package com.ellefen.mysticalorbs.event;

import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.ModVillagers;
import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.item.OrbOfConfusion;
import com.ellefen.mysticalorbs.network.PacketHandler;
import com.ellefen.mysticalorbs.network.SyncCapabilityPacket;
import com.ellefen.mysticalorbs.util.PehkuiHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import virtuoel.pehkui.api.ScaleTypes;

public class OrbEventHandler {
    /**
     * Fixed UUIDs give each orb modifier the same identity on every tick, which is what lets
     * setMod and removeMod find and replace it; clearAllModifiers tries each of these ids against
     * all six attributes.
     */
    private static final UUID HEALTH_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final UUID DAMAGE_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f12345678901");
    private static final UUID TOUGHNESS_UUID = UUID.fromString("c3d4e5f6-a7b8-9012-cdef-123456789012");
    private static final UUID SPEED_UUID = UUID.fromString("d4e5f6a7-b8c9-0123-defa-234567890123");
    private static final UUID ARMOR_UUID = UUID.fromString("e5f6a7b8-c9d0-1234-efab-345678901234");
    private static final UUID KB_RESIST_UUID = UUID.fromString("f6a7b8c9-d0e1-2345-fabc-456789012345");

    /**
     * Runs on every living tick for every entity and acts only on server-side villagers whose
     * custom name string is exactly "Arcane Merchant", compared case-sensitively. When their
     * profession equals VillagerProfession.f_35585_, the villager data is rebuilt with the
     * ARCANE_MERCHANT profession and the m_35576_ value floored at 1. For example, 0 becomes 1 and
     * 3 stays 3.
     */
    @SubscribeEvent
    public static void onVillagerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager villager)) return;
        if (villager.m_9236_().m_5776_()) return;
        // Checking for a custom name first avoids reading and comparing the name string of unnamed
        // villagers on every tick.
        if (!villager.m_8077_()) return;
        if (!villager.m_7770_().getString().equals("Arcane Merchant")) return;
        // Once the profession has been swapped it no longer equals f_35585_, so this rebuild does
        // not repeat on later ticks for the same villager.
        if (villager.m_7141_().m_35571_() == VillagerProfession.f_35585_) {
            villager.m_34375_(villager.m_7141_()
                    .m_35565_(ModVillagers.ARCANE_MERCHANT.get())
                    .m_35561_(Math.max(1, villager.m_7141_().m_35576_())));
        }
    }

    /**
     * A player who starts tracking another gets that player's orb state, for his name tag.
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only player targets carry state worth sending; tracking of any other entity is ignored.
        if (!(event.getTarget() instanceof Player target)) return;
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;
        // The packet describes the target but goes only to the tracking player sp, through
        // PacketDistributor.PLAYER. Nothing is sent when the target has no orb capability.
        target.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap ->
                PacketHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> sp),
                        new SyncCapabilityPacket(target, cap)));
    }

    /**
     * Server-side tick driver for all orb passives. It decrements the cooldowns, syncs them,
     * strips every orb modifier and then lets exactly one apply method rebuild the bonuses of the
     * active orb.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Cooldowns and modifiers are counted and stored only on the server; the client learns
        // them from SyncCapabilityPacket.
        if (player.m_9236_().m_5776_()) return;

        player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            OrbType orb = cap.getActiveOrb();
            
            // Each cooldown drops by one per tick. A sync is sent on the tick it reaches zero and
            // otherwise only on ticks where f_19797_ is a multiple of 20. For example, a cooldown
            // of 45 seen at tick count 100 becomes 44 and is synced, but is not synced again until
            // tick count 120. If all three cooldowns qualify on the same tick, three identical
            // packets go out.
            if (cap.getSwitchCooldown() > 0) {
                cap.setSwitchCooldown(cap.getSwitchCooldown() - 1);
                if (player instanceof ServerPlayer sp) {
                    if (cap.getSwitchCooldown() == 0 || player.f_19797_ % 20 == 0) { // Sync at end or occasionally
                        PacketHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> sp),
                            new SyncCapabilityPacket(cap));
                    }
                }
            }

            // Same countdown and sync rule as the switch cooldown, applied to the ability
            // cooldown.
            if (cap.getAbilityCooldown() > 0) {
                cap.setAbilityCooldown(cap.getAbilityCooldown() - 1);
                if (player instanceof ServerPlayer sp) {
                    if (cap.getAbilityCooldown() == 0 || player.f_19797_ % 20 == 0) {
                        PacketHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> sp),
                            new SyncCapabilityPacket(cap));
                    }
                }
            }

            // Same rule for the secondary cooldown, which activateThunderstormAbility sets to
            // 48000.
            if (cap.getSecondaryCooldown() > 0) {
                cap.setSecondaryCooldown(cap.getSecondaryCooldown() - 1);
                if (player instanceof ServerPlayer sp) {
                    if (cap.getSecondaryCooldown() == 0 || player.f_19797_ % 20 == 0) {
                        PacketHandler.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> sp),
                            new SyncCapabilityPacket(cap));
                    }
                }
            }

            // Must run before the switch: removing every orb modifier first is what drops the
            // bonuses of a previous orb after a switch, and of conditional bonuses such as the
            // sprint speed once their condition stops holding.
            clearAllModifiers(player, orb);

            // Orbs without a case, including NONE, fall into default and get no modifiers back, so
            // the clearing above leaves the player unmodified.
            switch (orb) {
                case RELATIVITY -> applyRelativityPassives(player);
                case TITAN -> applyTitanPassives(player, cap);
                case CINDERS -> applyCindersPassives(player, cap);
                case ABYSS -> applyAbyssPassives(player);
                case VOID -> applyVoidPassives(player);
                case RADIANCE -> applyRadiancePassives(player);
                case CONFUSION -> applyConfusionPassives(player);
                case CHARISMA -> applyCharismaPassives(player);
                default -> {}
            }
        });
    }

    private static void applyRelativityPassives(Player player) {
        // A non-positive scale is treated as 1, so the shrink branch below never divides by zero.
        float scale = PehkuiHelper.getScale(player);
        if (scale <= 0) scale = 1.0f;

        // These four flat additions apply at any scale; only the motion scale and jump effect
        // depend on being smaller than 1.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 6.0);
        setMod(player, Attributes.f_22281_, DAMAGE_UUID, "orb_damage", 1.0);
        setMod(player, Attributes.f_22285_, TOUGHNESS_UUID, "orb_toughness", 3.0);
        setMod(player, Attributes.f_22284_, ARMOR_UUID, "orb_armor", 8.0);

        // Motion multiplier is (1/scale)^0.4, capped at 6. For scale 0.25: 4^0.4 ≈ 1.74. The cap
        // is reached below a scale of about 0.0113.
        if (scale > 0.001f && scale < 1.0f) {
            float mult = (float) Math.pow(1.0 / scale, 0.4);
            setMotionScale(player, Math.min(mult, 6.0f));

            // Amplifier is log2(1/scale) − 1, truncated by the int cast. Scale 0.25 gives 1, scale
            // 0.5 gives 0, and scale 0.75 gives −0.585, which truncates toward zero to 0. So every
            // scale in this branch yields at least 0 and the effect is always applied. It is
            // capped at 4 from scale 1/32 down, and its 40-tick duration is renewed every tick.
            int jumpAmp = (int) Math.max(-1, (Math.log(1.0 / scale) / Math.log(2)) - 1);
            if (jumpAmp >= 0)
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, Math.min(jumpAmp, 4), false, false,
                        false));
        } else {
            // clearAllModifiers skips the motion reset for RELATIVITY, so this branch is what
            // returns motion to normal once the player is back at scale 1 or above.
            setMotionScale(player, 1.0f);
        }
    }

    private static void applyTitanPassives(Player player, IOrbCapability cap) {
        // Five flat additions, including the orb_kb modifier on f_22278_, which no other orb sets.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 14.0);
        setMod(player, Attributes.f_22281_, DAMAGE_UUID, "orb_damage", 4.0);
        setMod(player, Attributes.f_22284_, ARMOR_UUID, "orb_armor", 8.0);
        setMod(player, Attributes.f_22285_, TOUGHNESS_UUID, "orb_toughness", 5.0);
        setMod(player, Attributes.f_22278_, KB_RESIST_UUID, "orb_kb", 1.0);

        float scale = PehkuiHelper.getScale(player);
        if (scale <= 0) scale = 1.0f;
        // Speed bonus is 0.06 × (√scale − 1), applied only when enlarged and capped at 0.7. Scale
        // 4 gives 0.06; the cap is reached near scale 160.
        if (scale > 1.0f) {
            double speedBonus = 0.06 * (Math.pow(scale, 0.5) - 1.0);
            setMod(player, Attributes.f_22279_, SPEED_UUID, "orb_speed", Math.min(speedBonus, 0.7));
        }

        // Every 10 ticks while m_20096_ holds and scale exceeds 2, the particle count is twice the
        // scale, so scale 3 gives 6 particles.
        if (player.m_20096_() && player.m_9236_() instanceof ServerLevel sl && scale > 2.0f && player.f_19797_ % 10 == 0) {
            sl.m_8767_(ParticleTypes.f_123777_,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(), (int)(scale * 2), scale*0.4, 0.1, scale*0.4, 0.02);
        }

        // A stored scale of exactly 1.0 arms the impact. triggerTitanImpact resets it to 0 before
        // anything else, so each arming fires at most one impact, on the first tick m_20096_
        // holds.
        if (cap.getStoredScale() == 1.0f && player.m_20096_()) {
            triggerTitanImpact(player, cap);
        }
    }

    /**
     * Public so other code can fire the impact directly. It disarms the stored scale, then on a
     * server level smashes blocks, damages and throws nearby living entities, plays effects and
     * syncs the capability. Scale is floored at 1 here, so shrunk players hit as if at scale 1.
     */
    public static void triggerTitanImpact(Player player, IOrbCapability cap) {
        // Disarming happens even off a ServerLevel, so a client-side call still consumes the
        // arming without any effect.
        cap.setStoredScale(0.0f);
        if (player.m_9236_() instanceof ServerLevel sl) {
            float scale = Math.max(1.0f, PehkuiHelper.getScale(player));
            // Radius is (int)(scale × 0.6) clamped to 2..5. Scale 1 gives 0, raised to 2; scale 5
            // gives 3; scale 10 gives 6, lowered to 5.
            int radius = Math.min(5, Math.max(2, (int) (scale * 0.6f)));
            BlockPos center = player.m_20183_();
            
            // Block smashing: destroy blocks within radius, but skip bedrock and unbreakable blocks
            try {
                // Covers a square of side 2r+1 on the player's block level and the two below it.
                // Radius 3 gives 7 × 7 × 3 = 147 positions. The try surrounds the whole loop, so
                // one exception stops all remaining blocks.
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        for (int y = 0; y >= -2; y--) {
                            BlockPos pos = center.m_7918_(x, y, z);
                            BlockState state = sl.m_8055_(pos);
                            // Use destroySpeed to filter out unbreakable blocks (bedrock, barriers, etc.)
                            float hardness = state.m_60800_(sl, pos);
                            // Blocks that pass m_60795_ are skipped, as are those whose destroy
                            // speed is negative or 20 or more. m_46961_ is called with true for
                            // each remaining block.
                            if (!state.m_60795_() && hardness >= 0 && hardness < 20.0f) {
                                sl.m_46961_(pos, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Silently ignore block destruction failures
            }
            
            // Damage and knock back nearby entities
            List<LivingEntity> targets = sl.m_6443_(LivingEntity.class,
                    new AABB(player.m_20182_(), player.m_20182_()).m_82400_(radius + 3),
                    e -> e != player && !e.m_21224_());
            
            // Targets come from a box extending radius + 3 around the player's position, excluding
            // the player and entities for which m_21224_ holds. Players inside the box are hit
            // too.
            for (LivingEntity target : targets) {
                // Damage grows with scale: 8 + 2 × scale, so scale 5 deals 18.
                float damage = 8.0f + (scale * 2.0f);
                target.m_6469_(sl.m_269111_().m_269075_(player), damage);
                // Direction is from the player to the target, normalised and multiplied by 2. Its
                // x and z become the new velocity, with a fixed upward component of 0.8, replacing
                // the target's previous velocity.
                Vec3 knockback = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(2.0);
                target.m_20334_(knockback.f_82479_, 0.8, knockback.f_82481_);
                target.f_19864_ = true;
            }
            
            // Particle count is three times the scale, and the spread follows the radius, so
            // larger players get a wider, denser burst.
            sl.m_8767_(ParticleTypes.f_123812_, player.m_20185_(), player.m_20186_(), player.m_20189_(), (int)(scale * 3.0f), radius * 0.6, 0.1, radius * 0.6, 0.0);
            sl.m_8767_(ParticleTypes.f_123777_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 30, radius * 0.8, 0.5, radius * 0.8, 0.05);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
                    SoundSource.PLAYERS, 2.0f, 0.4f);
            // The sync carries the cleared stored scale, so the client no longer sees the impact
            // as armed.
            if (player instanceof ServerPlayer sp) {
                PacketHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> sp),
                        new SyncCapabilityPacket(cap));
            }
        }
    }

    /**
     * Cinders passives:
     * - 8 extra health
     * - 8 extra armor + 3 armor toughness
     * - 75% damage increase when attacking in the Nether
     * - Night Vision when in the Nether
     * - Immune to fire, lava, and campfire damage
     * - Extinguished by rain/water (removes flame mode)
     * - Flame Mode: extra melee damage, flames at both hands, and attacks set enemies on fire.
     */
    private static void applyCindersPassives(Player player, IOrbCapability cap) {
        boolean inNether = player.m_9236_().m_46472_().equals(Level.f_46429_);
        // Water and rain are tested together; either one ends Flame Mode below.
        boolean inWaterOrRain = player.m_20069_() || player.m_9236_().m_46758_(player.m_20183_());

        // Extinguish flame mode if in rain or water
        if (cap.isFlameMode() && inWaterOrRain) {
            // Flame Mode is turned off, the player is told, and the change is synced. Because the
            // flag is now false, this runs only once per extinguish, not on every wet tick.
            cap.setFlameMode(false);
            player.m_213846_(Component.m_237113_("[Orb of Cinders] ").m_130940_(ChatFormatting.RED)
                    .m_7220_(Component.m_237113_("Flame Mode extinguished.").m_130940_(ChatFormatting.GRAY)));
            if (player instanceof ServerPlayer sp) {
                PacketHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> sp),
                        new SyncCapabilityPacket(cap));
            }
        }

        // No orb_damage modifier here: Cinders gets a damage bonus only while Flame Mode is on.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 8.0);
        setMod(player, Attributes.f_22284_, ARMOR_UUID, "orb_armor", 8.0);
        setMod(player, Attributes.f_22285_, TOUGHNESS_UUID, "orb_toughness", 3.0);

        // Night Vision when in the Nether
        if (inNether) {
            // A 400-tick duration renewed every tick in the Nether lasts up to 20 seconds after
            // leaving it.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false, false));
        }

        // In Flame Mode: boosted melee damage + torch effects
        if (cap.isFlameMode()) {
            // This bonus is on top of the 1.75× Nether multiplier that onLivingHurt applies to
            // this orb's attacks.
            setMod(player, Attributes.f_22281_, DAMAGE_UUID, "orb_damage", 3.0);

            // Torch particles when in flame mode (every 3 ticks)
            if (player.m_9236_() instanceof ServerLevel sl && (player.f_19797_ % 3 == 0)) {
                // Particles are drawn every third tick at two points left and right of the player.
                Vec3 look = player.m_20154_();
                // Right Hand (Sword Fire) - upward flame
                Vec3 right = new Vec3(look.f_82481_, 0, -look.f_82479_).m_82541_();
                Vec3 up = new Vec3(0, 1, 0);
                Vec3 rHand = player.m_20182_().m_82549_(right.m_82490_(0.4)).m_82549_(up.m_82490_(0.9));
                
                // Left Hand (Shield Fire) - upward flame
                Vec3 lHand = player.m_20182_().m_82549_(right.m_82490_(-0.4)).m_82549_(up.m_82490_(0.9));

                // Nether and overworld use different flame particles, and only the non-Nether
                // branch adds a smoke particle per hand.
                if (inNether) {
                    // Soul fire torch effect in Nether (upward flames, no smoke)
                    sl.m_8767_(ParticleTypes.f_123745_, rHand.f_82479_, rHand.f_82480_, rHand.f_82481_, 3, 0.08, 0.12, 0.08, 0.01);
                    sl.m_8767_(ParticleTypes.f_123745_, lHand.f_82479_, lHand.f_82480_, lHand.f_82481_, 3, 0.08, 0.12, 0.08, 0.01);
                } else {
                    // Regular torch flame with smoke
                    sl.m_8767_(ParticleTypes.f_123744_, rHand.f_82479_, rHand.f_82480_, rHand.f_82481_, 3, 0.08, 0.12, 0.08, 0.01);
                    sl.m_8767_(ParticleTypes.f_123744_, lHand.f_82479_, lHand.f_82480_, lHand.f_82481_, 3, 0.08, 0.12, 0.08, 0.01);
                    sl.m_8767_(ParticleTypes.f_123756_, rHand.f_82479_, rHand.f_82480_, rHand.f_82481_, 1, 0.05, 0.05, 0.05, 0.005);
                    sl.m_8767_(ParticleTypes.f_123756_, lHand.f_82479_, lHand.f_82480_, lHand.f_82481_, 1, 0.05, 0.05, 0.05, 0.005);
                }
            }
        } else {
            // Ambient fire aura
            if (player.m_9236_() instanceof ServerLevel sl && (player.f_19797_ % 8 == 0)) {
                // Without Flame Mode, a single particle is shown every 8 ticks, chosen by
                // dimension the same way as the hand flames.
                if (inNether) {
                    sl.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                            1, 0.3, 0.4, 0.3, 0.005);
                } else {
                    sl.m_8767_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                            1, 0.3, 0.4, 0.3, 0.005);
                }
            }
        }
    }

    /**
     * Abyss passives:
     * - 4 extra hearts
     * - 8 extra armor + 4 armor toughness
     * - Water Breathing and Night Vision effects
     * - Extra swimming speed underwater
     */
    private static void applyAbyssPassives(Player player) {
        // Three flat additions, always present while Abyss is active; the speed bonus below is
        // added only when submerged.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 8.0);
        setMod(player, Attributes.f_22284_, ARMOR_UUID, "orb_armor", 8.0);
        setMod(player, Attributes.f_22285_, TOUGHNESS_UUID, "orb_toughness", 4.0);

        // Permanent Water Breathing
        player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false, false));

        // Permanent Night Vision
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false, false));

        // Aquatic mobility when submerged
        if (player.m_20069_()) {
            // Sprint-swim lets the player move fast; also grant DOLPHINS_GRACE
            setMotionScale(player, 1.5f);
            // The 40-tick effect is renewed every tick while m_20069_ holds. Leaving the water
            // removes it in the else branch rather than letting it run out.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 40, 0, false, false, false));
            // Extra swim speed via movement speed modifier
            setMod(player, Attributes.f_22279_, SPEED_UUID, "orb_speed", 0.015);
            
            // Bubble trail
            if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 8 == 0) {
                // Bubble particles appear every 8 ticks, one block above the player's position.
                sl.m_8767_(ParticleTypes.f_123795_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 3, 0.2, 0.3, 0.2, 0.01);
            }
        } else {
            // clearAllModifiers skips the motion reset for ABYSS, so this branch restores motion
            // 1.0 after leaving the water.
            setMotionScale(player, 1.0f);
            // The effect is removed on every dry tick, whatever gave it.
            player.m_21195_(MobEffects.f_19593_);
        }
    }

    /**
     * Void passives:
     * - No fall damage (teleports to the surface on impact)
     * - 5 extra hearts
     * - 10 extra armor + 5 armor toughness
     * - Speed boost when sprinting
     */
    private static void applyVoidPassives(Player player) {
        // Fixed additions; the 10 armor and 5 toughness are the largest after Radiance.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 10.0);
        setMod(player, Attributes.f_22284_, ARMOR_UUID, "orb_armor", 10.0);
        setMod(player, Attributes.f_22285_, TOUGHNESS_UUID, "orb_toughness", 5.0);

        // Speed when sprinting via movement speed modifier
        if (player.m_20142_()) {
            // Added only while m_20142_ holds. Because clearAllModifiers strips it every tick, the
            // bonus stops on the first tick that condition fails.
            setMod(player, Attributes.f_22279_, SPEED_UUID, "orb_speed", 0.03);
        }

        // Permanent Night Vision
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 400, 0, false, false, false));

        // Void particle aura
        if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 10 == 0) {
            // Aura particles every 10 ticks.
            sl.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    2, 0.3, 0.5, 0.3, 0.02);
        }
    }

    /**
     * Radiance passives:
     * - Environmental immunity: fire, freezing, space, oxygen and temperature damage.
     * - 8 extra hearts plus extra damage, armor and armor toughness.
     * - Speed boost when sprinting and permanent Fire Resistance.
     */
    private static void applyRadiancePassives(Player player) {
        // The largest fixed bonuses of any orb, re-added every tick.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 16.0);
        setMod(player, Attributes.f_22281_, DAMAGE_UUID, "orb_damage", 5.0);
        setMod(player, Attributes.f_22284_, ARMOR_UUID, "orb_armor", 18.0);
        setMod(player, Attributes.f_22285_, TOUGHNESS_UUID, "orb_toughness", 10.0);

        // Radiant speed when sprinting
        if (player.m_20142_()) {
            // Sprint speed of 0.06, double the Void bonus, is also removed every tick when not
            // sprinting.
            setMod(player, Attributes.f_22279_, SPEED_UUID, "orb_speed", 0.06);
        }

        // Both 40-tick effects are renewed every tick, so they never lapse while Radiance is
        // active.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40, 0, false, false, false));

        // Immunity to extreme heat and campfires
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, false));

        // Refill air, thaw and extinguish
        player.m_20301_(player.m_6062_());
        // These calls run on every tick, so the values are reset continuously rather than only
        // when they change.
        player.m_146917_(0);
        // The two Ad Astra helpers run on every Radiance tick; the oxygen lookup itself is done
        // only once (see tryFixAdAstraOxygen).
        player.m_20095_();

        // Strip Ad Astra effects
        removeAdAstraEffects(player);

        // Attempt to refill oxygen if Ad Astra is present
        tryFixAdAstraOxygen(player);

        // Radiance glow
        if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 15 == 0) {
            // Glow particles every 15 ticks.
            sl.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    2, 0.3, 0.5, 0.3, 0.01);
        }
    }

    /**
     * Confusion passives:
     * - 1 extra heart
     * - Always Nausea + Weakness + Slowness
     * - Applies Nausea + Weakness + Slowness to all nearby mobs
     */
    private static void applyConfusionPassives(Player player) {
        // Only a health addition; the orb's other passives are effects on the player and on nearby
        // entities.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 2.0);

        // Refresh the effect once it drops below 4 seconds (80 ticks)
        var existing = player.m_21124_(MobEffects.f_19604_);
        // Renewing only below 80 ticks keeps the effect from restarting every tick. A 200-tick
        // effect is thus re-applied about every 120 ticks.
        if (existing == null || existing.m_19557_() < 80) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 1, false, false, false));
        }

        // These two use 60-tick durations renewed every tick.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, false, false));

        // Apply effects to nearby mobs every second
        if (player.f_19797_ % 20 == 0) {
            // Once every 20 ticks, every living entity within OrbOfConfusion.AURA_RANGE, except
            // the player and those for which m_21224_ holds, is affected; other players included.
            List<LivingEntity> nearby = player.m_9236_().m_6443_(LivingEntity.class,
                new AABB(player.m_20182_(), player.m_20182_()).m_82400_(OrbOfConfusion.AURA_RANGE),
                e -> e != player && !e.m_21224_());
            for (LivingEntity target : nearby) {
                // These effects are visible, unlike the player's own. Their 100-tick duration
                // outlasts the 20-tick interval, so they stay on while in range and wear off 80 to
                // 100 ticks after leaving it.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1, false, true, false));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, true, false));
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, true, false));
            }
        }

        // Confusing particles
        if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 5 == 0) {
            // Four particles every 5 ticks, the most frequent aura of any orb.
            sl.m_8767_(ParticleTypes.f_123771_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    4, 0.4, 0.5, 0.4, 0.02);
        }
    }

    /**
     * Charisma passives:
     * - Villager Hero of the Village effect (Discounts)
     */
    private static void applyCharismaPassives(Player player) {
        // Small fixed additions to health and armor.
        setMod(player, Attributes.f_22276_, HEALTH_UUID, "orb_health", 2.0);
        setMod(player, Attributes.f_22284_, ARMOR_UUID, "orb_armor", 2.0);
        // Amplifier 4, renewed every tick with a 60-tick duration.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 60, 4, false, false, false));

        // Glow particles
        if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 30 == 0) {
            // Particles only every 30 ticks.
            sl.m_8767_(ParticleTypes.f_123748_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    3, 0.4, 0.5, 0.4, 0.02);
        }
    }

    /**
     * Public entry point. It does nothing while the secondary cooldown runs or off a ServerLevel.
     * It succeeds only in the Level.f_46428_ dimension while sl.m_46470_() holds, and only success
     * starts the 48000-tick cooldown and syncs.
     */
    public static void activateThunderstormAbility(Player player, IOrbCapability cap) {
        if (cap.getSecondaryCooldown() > 0) return;
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        // Case 1: Visual lightning strike during a storm
        if (player.m_9236_().m_46472_().equals(Level.f_46428_) && sl.m_46470_()) {
            // The bolt is spawned only if creation returned non-null. The effects and cooldown
            // below apply either way.
            LightningBolt lightning = EntityType.f_20465_.m_20615_(sl);
            if (lightning != null) {
                lightning.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                lightning.m_20874_(true);
                sl.m_7967_(lightning);
            }

            // Apply long-lasting "Current" effects
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 48000, 1, false, false, false));
            // Four effects share the cooldown's length of 48000 ticks, so they end together with
            // it; the fifth lasts only 400 ticks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 48000, 1, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 48000, 4, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 48000, 1, false, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, 1, false, false, false));

            sl.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 60, 1.0,
                    2.0, 1.0, 0.3);
            sl.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 5, 0.5, 0.5, 0.5, 0.0);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12090_,
                    SoundSource.PLAYERS, 1.5f, 1.0f);

            // 48000 ticks at 20 ticks per second.
            cap.setSecondaryCooldown(48000); // 40 minutes
        } else {
            // Case 2: No cooldown — only works in storms.
            return; 
        }

        // Reached only on success, because the else branch returns first.
        if (player instanceof ServerPlayer sp) {
            PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new SyncCapabilityPacket(cap));
        }
    }

    /**
     * Clears all active effects from Ad Astra so they don't bother Radiance users.
     */
    private static void removeAdAstraEffects(Player player) {
        // Collect Ad Astra effects by iterating active effects.
        List<MobEffect> toRemove = new ArrayList<>();
        // Effects are matched by the namespace of their registry key; unregistered effects, with a
        // null key, are skipped.
        for (MobEffectInstance effect : player.m_21220_()) {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_());
            if (key != null) {
                String ns = key.m_135827_();
                // Substring matching, so any namespace containing "ad_astra" or "adastra" is
                // stripped.
                if (ns.contains("ad_astra") || ns.contains("adastra")) {
                    toRemove.add(effect.m_19544_());
                }
            }
        }
        // Removal happens after the loop, so the active-effects collection does not change while
        // it is being iterated.
        toRemove.forEach(player::m_21195_);
    }

    // Ad Astra oxygen API (cached via reflection — no hard dependency required)
    private static Method adAstraSetOxygen    = null;
    /**
     * Cached handles to static oxygen methods found by name. Both stay null when none are found,
     * which turns tryFixAdAstraOxygen into a no-op.
     */
    private static Method adAstraGetMaxOxygen = null;
    /**
     * Set before the search starts, so the lookup is attempted only once per server run, even if
     * it fails.
     */
    private static boolean adAstraChecked = false;

    /**
     * Attempts to refill oxygen via Ad Astra reflection if OxygenHandler is present.
     */
    private static void tryFixAdAstraOxygen(Player player) {
        if (!adAstraChecked) {
            adAstraChecked = true;
            // Try multiple known Ad Astra class/method name combinations
            String[] classNames = {
                "earth.terrarium.ad_astra.common.handlers.OxygenHandler",
                "earth.terrarium.adastra.common.handlers.OxygenHandler"
            };
            // The first class that loads and has a matching pair wins. Classes that are not
            // present throw and are skipped.
            for (String cls : classNames) {
                try {
                    Class<?> c = Class.forName(cls);
                    // Try each setter(Player, int) with each max getter(Player)
                    for (String s : new String[]{"setOxygen", "setPlayerOxygen"}) {
                        for (String g : new String[]{"getMaxOxygen", "getMax"}) {
                            // The getter is stored before the setter is looked up, so a found
                            // getter can remain stored with no setter. The check at the end
                            // requires both.
                            try {
                                adAstraGetMaxOxygen = c.getMethod(g, Player.class);
                                adAstraSetOxygen    = c.getMethod(s, Player.class, int.class);
                                break;
                            } catch (Exception ignored) {}
                        }
                        // Stops trying setter names once one has paired with a getter.
                        if (adAstraSetOxygen != null) break;
                    }
                    if (adAstraSetOxygen != null) break;
                } catch (Exception ignored) {}
            }
        }
        if (adAstraSetOxygen != null && adAstraGetMaxOxygen != null) {
            try {
                // Methods are invoked with a null receiver, so only static ones work. The result
                // is cast to int and the player's oxygen is set to that maximum. Any failure,
                // including a non-Integer result, is ignored.
                int max = (int) adAstraGetMaxOxygen.invoke(null, player);
                adAstraSetOxygen.invoke(null, player, max);
            } catch (Exception ignored) {}
        }
    }

    /**
     * HIGHEST priority lets these cancellations take effect before lower-priority listeners see
     * the attack. Each check returns after cancelling, so the first matching rule decides.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
            OrbType orb = cap.getActiveOrb();
            // Players without an orb keep all normal damage.
            if (orb == OrbType.NONE) return;

            // Shared immunity for the combat orbs
            if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
                // All orbs except CONFUSION, CHARISMA and NONE ignore the f_268671_ type.
                if (orb == OrbType.RELATIVITY || orb == OrbType.TITAN || orb == OrbType.CINDERS
                    || orb == OrbType.ABYSS || orb == OrbType.VOID || orb == OrbType.RADIANCE) {
                    event.setCanceled(true);
                    return;
                }
            }

            // Cinders/Radiance: Environmental Immunity (fire/lava)
            if (orb == OrbType.CINDERS || orb == OrbType.RADIANCE) {
                // Three damage types are cancelled for CINDERS and RADIANCE, and onLivingHurt
                // repeats this check.
                if (event.getSource().m_276093_(DamageTypes.f_268631_) ||
                    event.getSource().m_276093_(DamageTypes.f_268468_) ||
                    event.getSource().m_276093_(DamageTypes.f_268546_)) {
                    event.setCanceled(true);
                    return;
                }
            }

            // Void: Cancel fall damage and teleport to the surface
            if (orb == OrbType.VOID) {
                // Instead of taking damage from f_268724_, a VOID player is moved by
                // teleportToSurface.
                if (event.getSource().m_276093_(DamageTypes.f_268724_)) {
                    event.setCanceled(true);
                    teleportToSurface(player);
                    return;
                }
            }

            // Abyss: Immunity check
            if (orb == OrbType.ABYSS) {
                // ABYSS ignores f_268450_.
                if (event.getSource().m_276093_(DamageTypes.f_268450_)) {
                    event.setCanceled(true);
                    return;
                }
                // Lightning immunity via damage-type key
                String key = event.getSource()
                    .m_269150_().m_203543_()
                    .map(k -> k.m_135782_().toString())
                    .orElse("");
                // Any damage type whose key contains "lightning" or "thunder" is cancelled, in any
                // namespace. A missing key becomes the empty string, which matches neither.
                if (key.contains("lightning") || key.contains("thunder")) {
                    event.setCanceled(true);
                    return;
                }
            }

            // Radiance: Full Environmental Immunity (Space/Planetary)
            if (orb == OrbType.RADIANCE) {
                // Vanilla Explicit Immunities
                if (event.getSource().m_276093_(DamageTypes.f_268739_) || event.getSource().m_276093_(DamageTypes.f_268714_)) {
                    // Five specific types are cancelled for Radiance across these three checks.
                    event.setCanceled(true);
                    return;
                }
                
                if (event.getSource().m_276093_(DamageTypes.f_268565_) || event.getSource().m_276093_(DamageTypes.f_268448_)) {
                    event.setCanceled(true);
                    return;
                }

                if (event.getSource().m_276093_(DamageTypes.f_268444_)) {
                    event.setCanceled(true);
                    return;
                }
                
                // Mod-specific ambient type detection via damage-type key
                String dmgKey = event.getSource()
                    .m_269150_().m_203543_()
                    .map(k -> k.m_135782_().toString())
                    .orElse("");

                // If the source has no entity attached, it is an environment/status effect; the
                // void and the kill command still go through
                if (event.getSource().m_7639_() == null && event.getSource().m_7640_() == null
                    && !event.getSource().m_276093_(DamageTypes.f_268724_)
                    && !dmgKey.equals("minecraft:generic_kill")) {
                    // Any damage with neither a causing nor a direct entity is cancelled. The
                    // exceptions are f_268724_, the same type the VOID branch cancels, and a key
                    // equal to "minecraft:generic_kill". For example, a key like "ad_astra:oxygen"
                    // with no entity is already cancelled here.
                    event.setCanceled(true);
                    return;
                }
                    
                // Reached only by sources that have an entity attached; their key is tested for
                // these substrings, so "hot" also matches keys such as "shot".
                if (dmgKey.contains("cold") || dmgKey.contains("space") || dmgKey.contains("oxygen") ||
                    dmgKey.contains("freeze") || dmgKey.contains("temperature") || dmgKey.contains("planet") ||
                    dmgKey.contains("hot") || dmgKey.contains("ad_astra") || dmgKey.contains("adastra") ||
                    dmgKey.contains("vacuum") || dmgKey.contains("suffocation")) {
                    event.setCanceled(true);
                }
            }
        });
    }

    /**
     * Runs at HIGHEST priority. It repeats most of the attack-stage immunities, except the shared
     * f_268671_ rule and the ABYSS lightning rule, then applies the Cinders attacker bonuses.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
                OrbType orb = cap.getActiveOrb();
                // Same as onLivingAttack — fire/lava immunity for Cinders/Radiance
                if (orb == OrbType.CINDERS || orb == OrbType.RADIANCE) {
                    if (event.getSource().m_276093_(DamageTypes.f_268631_) ||
                        event.getSource().m_276093_(DamageTypes.f_268468_) ||
                        event.getSource().m_276093_(DamageTypes.f_268546_)) {
                        event.setCanceled(true);
                        return;
                    }
                }
                // The VOID check here can teleport the player too, if a hit of this type passed
                // the attack stage.
                if (orb == OrbType.VOID && event.getSource().m_276093_(DamageTypes.f_268724_)) {
                    event.setCanceled(true);
                    teleportToSurface(player);
                    return;
                }
                if (orb == OrbType.ABYSS) {
                    if (event.getSource().m_276093_(DamageTypes.f_268450_)) {
                        event.setCanceled(true);
                        return;
                    }
                }
                // Same Radiance order as onLivingAttack: explicit types, then entityless sources,
                // then key substrings.
                if (orb == OrbType.RADIANCE) {
                    if (event.getSource().m_276093_(DamageTypes.f_268739_) || event.getSource().m_276093_(DamageTypes.f_268714_)) {
                        event.setCanceled(true);
                        return;
                    }
                    if (event.getSource().m_276093_(DamageTypes.f_268565_) || event.getSource().m_276093_(DamageTypes.f_268448_)) {
                        event.setCanceled(true);
                        return;
                    }
                    if (event.getSource().m_276093_(DamageTypes.f_268444_)) {
                        event.setCanceled(true);
                        return;
                    }
                    String dmgKey = event.getSource()
                        .m_269150_().m_203543_()
                        .map(k -> k.m_135782_().toString())
                        .orElse("");
                    if (event.getSource().m_7639_() == null && event.getSource().m_7640_() == null
                        && !event.getSource().m_276093_(DamageTypes.f_268724_)
                        && !dmgKey.equals("minecraft:generic_kill")) {
                        event.setCanceled(true);
                        return;
                    }
                    if (dmgKey.contains("cold") || dmgKey.contains("space") || dmgKey.contains("oxygen") ||
                        dmgKey.contains("freeze") || dmgKey.contains("temperature") || dmgKey.contains("planet") ||
                        dmgKey.contains("hot") || dmgKey.contains("ad_astra") || dmgKey.contains("adastra") ||
                        dmgKey.contains("vacuum") || dmgKey.contains("suffocation")) {
                        event.setCanceled(true);
                    }
                }
            });
        }

        // Cinders: Melee damage bonus in Nether
        if (event.getSource().m_7639_() instanceof Player attacker) {
            // Runs even when the target checks above cancelled the event, because their return
            // only leaves the lambda.
            attacker.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
                if (cap.getActiveOrb() == OrbType.CINDERS) {
                    // Cinders Flame Mode: Ignite target
                    if (cap.isFlameMode()) {
                        // Flame Mode sets the target on fire through m_20254_(5), in any
                        // dimension.
                        event.getEntity().m_20254_(5);
                    }
                    if (attacker.m_9236_().m_46472_().equals(Level.f_46429_)) {
                        // The Nether bonus multiplies the final amount: 8 damage becomes 14.
                        event.setAmount(event.getAmount() * 1.75f);
                    }
                }
            });
        }
    }

    /**
     * Moves the player to the top of the heightmap column at their position, with Nether and End
     * adjustments. Only a ServerPlayer is moved, but the particles and sound play at the
     * destination in every case.
     */
    private static void teleportToSurface(Player player) {
        if (player.m_9236_() instanceof ServerLevel sl) {
            BlockPos surfacePos = sl.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                player.m_20183_());
            // In the Nether the top block is the bedrock roof: step down through it and the air
            // under it to the first floor below.
            if (sl.m_46472_().equals(Level.f_46429_)) {
                // The first loop descends while the block below fails m_60795_, and the second
                // while it passes. Both stop at the build floor m_141937_.
                while (surfacePos.m_123342_() > sl.m_141937_() && !sl.m_8055_(surfacePos.m_7495_()).m_60795_())
                    surfacePos = surfacePos.m_7495_();
                while (surfacePos.m_123342_() > sl.m_141937_() && sl.m_8055_(surfacePos.m_7495_()).m_60795_())
                    surfacePos = surfacePos.m_7495_();
            }

            double destX = surfacePos.m_123341_() + 0.5;
            // Destination y is never lower than five above the build floor.
            double destY = Math.max(surfacePos.m_123342_(), sl.m_141937_() + 5);
            double destZ = surfacePos.m_123343_() + 0.5;

            // In the End with no ground below, fall back to the main island
            if (player.m_9236_().m_46472_().equals(Level.f_46430_) && destY <= sl.m_141937_() + 10) {
                destX = 0.5;
                destY = 65.0;
                destZ = 0.5;
            }

            if (player instanceof ServerPlayer sp) {
                // Vertical velocity is zeroed right after the move, while horizontal velocity is
                // kept.
                sp.m_6021_(destX, destY, destZ);
                // Stop downward velocity to prevent fall damage
                sp.m_20334_(sp.m_20184_().f_82479_, 0, sp.m_20184_().f_82481_);
            }

            sl.m_8767_(ParticleTypes.f_123789_, destX, destY + 1, destZ, 20, 0.3, 0.5, 0.3, 0.05);
            player.m_9236_().m_6263_(null, destX, destY, destZ, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 0.8f);
        }
    }

    /**
     * Pehkui failures are swallowed, so missing scale data leaves motion unchanged without
     * interrupting the tick.
     */
    private static void setMotionScale(Player player, float scale) {
        try {
            ScaleTypes.MOTION.getScaleData(player).setScale(scale);
        } catch (Exception ignored) {}
    }

    /**
     * Adds a flat ADDITION modifier under a fixed id. An existing one within 0.001 of the amount
     * is left in place; otherwise it is removed and re-added. In the tick path, clearAllModifiers
     * has already removed the id, so the add branch is the one normally taken.
     */
    private static void setMod(Player player, Attribute attr, UUID id,
                                String name, double amount) {
        try {
            AttributeInstance inst = player.m_21051_(attr);
            // Players without this attribute get no modifier.
            if (inst == null) return;
            // Remove an existing modifier first so we can re-apply with fresh values
            if (inst.m_22111_(id) != null) {
                // Only re-apply if value actually changed (avoids constant recalculation)
                if (Math.abs(inst.m_22111_(id).m_22218_() - amount) < 0.001) return;
                // The old modifier must go first, since a second modifier with the same id cannot
                // sit beside it.
                inst.m_22120_(id);
            }
            inst.m_22118_(new AttributeModifier(
                    id, name, amount, AttributeModifier.Operation.ADDITION));
        } catch (Exception ignored) {}
    }

    private static void clearAllModifiers(Player player, OrbType currentOrb) {
        // Each of the six ids is tried on each of the six attributes, 36 removals per tick, so a
        // modifier is found whatever attribute it was put on.
        var ids = new UUID[]{HEALTH_UUID, DAMAGE_UUID, TOUGHNESS_UUID, SPEED_UUID, ARMOR_UUID, KB_RESIST_UUID};
        for (UUID id : ids) {
            removeMod(player, Attributes.f_22276_, id);
            removeMod(player, Attributes.f_22281_, id);
            removeMod(player, Attributes.f_22285_, id);
            removeMod(player, Attributes.f_22279_, id);
            removeMod(player, Attributes.f_22284_, id);
            removeMod(player, Attributes.f_22278_, id);
        }
        
        // RELATIVITY and ABYSS set their own motion scale each tick. CINDERS never sets one, so
        // its motion scale is left as it was when that orb became active.
        if (currentOrb != OrbType.RELATIVITY && currentOrb != OrbType.CINDERS && currentOrb != OrbType.ABYSS)
            setMotionScale(player, 1.0f);
    }

    private static void removeMod(Player player, Attribute attr, UUID id) {
        try {
            AttributeInstance inst = player.m_21051_(attr);
            // Removes only when present; any exception is swallowed like in setMod.
            if (inst != null && inst.m_22111_(id) != null) inst.m_22120_(id);
        } catch (Exception ignored) {}
    }
}
