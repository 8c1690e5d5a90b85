/*
 * Server-side handling for a client request to use an orb ability. The packet carries one int: 0
 * runs the active orb's primary ability, 1 its secondary, and 2 releases the Radiance laser. Each
 * request runs through enqueueWork and then sends the whole capability back to the sender in a
 * SyncCapabilityPacket. The abilities share the orb capability as state: most check and set the
 * ability cooldown, the Cinders leap uses the secondary cooldown, and storedScale serves as the
 * Radiance hold counter and is also set by the Titan pound.
 */
package com.ellefen.mysticalorbs.network;

import com.ellefen.mysticalorbs.capability.IOrbCapability;
import com.ellefen.mysticalorbs.entity.LaserBeamEntity;
import com.ellefen.mysticalorbs.event.OrbEventHandler;
import com.ellefen.mysticalorbs.init.ModCapabilities;
import com.ellefen.mysticalorbs.init.ModEntities;
import com.ellefen.mysticalorbs.init.OrbType;
import com.ellefen.mysticalorbs.item.OrbOfRadiance;
import com.ellefen.mysticalorbs.item.OrbOfTheVoid;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class AbilityPacket {

    /**
     * Action code; only 0, 1 and 2 select an action, and any other value only triggers the sync.
     */
    private final int type;

    public AbilityPacket(int type) {
        this.type = type;
    }

    public static void encode(AbilityPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.type);
    }

    public static AbilityPacket decode(FriendlyByteBuf buf) {
        return new AbilityPacket(buf.readInt());
    }

    public static void handle(AbilityPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // Queued to run on the main thread; setPacketHandled below is called right after queuing,
        // before the work runs.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender is null for packets not sent by a player, and then nothing is done.
            if (player == null) return;

            player.getCapability(ModCapabilities.ORB_CAPABILITY).ifPresent(cap -> {
                OrbType orb = cap.getActiveOrb();

                // An orb without a case in a switch does nothing; for example, VOID and TITAN have
                // no type-1 ability.
                if (pkt.type == 0) {
                    switch (orb) {
                        case RADIANCE -> fireRadianceLaser(player, cap);
                        case VOID -> activateVoidTeleport(player, cap);
                        case TITAN -> activateGroundPound(player, cap);
                        case ABYSS -> activateDash(player, cap);
                        case CINDERS -> activateFireball(player, cap);
                    }
                } else if (pkt.type == 1) {
                    switch (orb) {
                        case RADIANCE -> activateSolarLeap(player, cap);
                        case ABYSS -> OrbEventHandler.activateThunderstormAbility(player, cap);
                        case CINDERS -> activateNetherLeap(player, cap);
                    }
                } else if (pkt.type == 2) {
                    // Type 2 ends a held laser: the counter goes back to 0, so the next press
                    // starts a fresh count toward 200, and the player's beams are removed the same
                    // way fireRadianceLaser removes them.
                    if (orb == OrbType.RADIANCE) {
                        cap.setStoredScale(0F);
                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            UUID id = player.m_20148_();
                            serverLevel.m_142425_(ModEntities.LASER_BEAM.get(),
                                new AABB(player.m_20182_(), player.m_20182_()).m_82400_(200),
                                b -> id.equals(b.getOwnerUUID())).forEach(Entity::m_146870_);
                        }
                    }
                }
                // Sent after every packet, even when an ability was refused by a cooldown, so the
                // client receives the current cooldowns and storedScale.
                PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncCapabilityPacket(cap)
                );
            });
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Called once per type-0 packet while the laser is held, so each call advances storedScale by
     * one and respawns the beam. Damage and sound happen on every tenth call; the call that
     * reaches 200 ends the hold with a cooldown of 60 and removes the beam instead of firing.
     */
    private static void fireRadianceLaser(ServerPlayer player, IOrbCapability cap) {
        if (cap.getAbilityCooldown() > 0) return;

        // storedScale is a float used here as a whole-number counter, and the cast truncates. For
        // example, 1.0 left by activateGroundPound becomes 1, so this call counts 2.
        int heldTicks = (int) cap.getStoredScale();
        heldTicks++;
        cap.setStoredScale(heldTicks);

        // Worked: calls 1 through 199 fire the beam; the call that reaches 200 sets the cooldown,
        // resets the counter and clears the beam, so a hold fires at most 199 times.
        if (heldTicks >= 200) {
            cap.setAbilityCooldown(60);
            cap.setStoredScale(0F);
            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                UUID id = player.m_20148_();
                serverLevel.m_142425_(ModEntities.LASER_BEAM.get(),
                    new AABB(player.m_20182_(), player.m_20182_()).m_82400_(200),
                    b -> id.equals(b.getOwnerUUID())).forEach(Entity::m_146870_);
            }
            return;
        }

        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        // end is LASER_RANGE times look past the eye; the block clip below can shorten the beam to
        // the hit point.
        Vec3 end = eye.m_82549_(look.m_82490_(OrbOfRadiance.LASER_RANGE));

        BlockHitResult blockHit = player.m_9236_().m_45547_(
            new ClipContext(eye, end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player));
        Vec3 beamEnd = blockHit.m_6662_() == HitResult.Type.BLOCK
            ? blockHit.m_82450_() : end;

        // Candidates come from a box spanning the whole unclipped ray, grown by 1.0. The loop
        // below must therefore still reject entities behind the eye, off the ray or beyond the
        // block.
        List<Entity> entities = player.m_9236_().m_45933_(
            player,
            new AABB(eye, end).m_82400_(1.0)
        );

        Entity target = null;
        // Starting from the block distance means an entity qualifies only if its projection is
        // shorter than the distance to the block; with no block hit, every candidate near the ray
        // is eligible.
        double closest = blockHit.m_6662_() == HitResult.Type.BLOCK ? beamEnd.m_82554_(eye) : Double.MAX_VALUE;
        // Picks the candidate with the smallest projection onto look, short of the block hit,
        // whose position lies within 1.5 of the ray. When one is picked, the beam ends at that
        // candidate's m_146892_ point instead.
        for (Entity e : entities) {
            if (e == player) continue;
            if (e.m_6095_() == ModEntities.LASER_BEAM.get()) continue;

            Vec3 toE = e.m_20182_().m_82546_(eye);
            double dot = toE.m_82526_(look);
            // A negative projection means the entity is behind the eye.
            if (dot < 0) continue;

            Vec3 proj = eye.m_82549_(look.m_82490_(dot));
            double dist = proj.m_82554_(e.m_20182_());
            if (dist < 1.5 && dot < closest) {
                closest = dot;
                target = e;
                beamEnd = e.m_146892_();
            }
        }

        // Only living targets take damage; other picked entities still end the beam. Counter
        // values 10, 20, ... 190 apply LASER_DAMAGE and m_20254_(2).
        if (target instanceof LivingEntity living) {
            if (heldTicks % 10 == 0) {
                living.m_6469_(
                    player.m_9236_().m_269111_().m_269075_(player), OrbOfRadiance.LASER_DAMAGE);
                living.m_20254_(2);
            }
        }

        // The player's earlier beams, matched by owner UUID, are removed before the new one is
        // added, so each call leaves a single beam from eye to beamEnd.
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            UUID id = player.m_20148_();
            serverLevel.m_142425_(ModEntities.LASER_BEAM.get(),
                new AABB(player.m_20182_(), player.m_20182_()).m_82400_(200),
                b -> id.equals(b.getOwnerUUID())).forEach(Entity::m_146870_);

            LaserBeamEntity beam = new LaserBeamEntity(
                serverLevel,
                eye.f_82479_, eye.f_82480_, eye.f_82481_,
                beamEnd.f_82479_, beamEnd.f_82480_, beamEnd.f_82481_,
                id);
            serverLevel.m_7967_(beam);
        }

        // Plays on the same tenth calls as the damage, whether or not anything was hit.
        if (heldTicks % 10 == 0) {
            player.m_9236_().m_6263_(null,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11739_, SoundSource.PLAYERS,
                0.5F, 2.0F);
        }
    }

    /**
     * Moves the player along the view ray, up to TELEPORT_RANGE or short of the first block
     * collider, then sets TELEPORT_COOLDOWN.
     */
    private static void activateVoidTeleport(ServerPlayer player, IOrbCapability cap) {
        if (cap.getAbilityCooldown() > 0) return;

        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 end = start.m_82549_(look.m_82490_(OrbOfTheVoid.TELEPORT_RANGE));

        BlockHitResult hit = player.m_9236_().m_45547_(
            new ClipContext(start, end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player));

        Vec3 dest;
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            Vec3 hitPos = hit.m_82450_();
            // Stepping back by half of look keeps the destination on the player's side of the hit
            // face.
            dest = hitPos.m_82546_(look.m_82490_(0.5));
        } else {
            dest = end;
        }
        // dest is where the eyes arrive, or the feet on top of a block.
        double feetY = hit.m_6662_() == HitResult.Type.BLOCK && hit.m_82434_() == Direction.UP
            ? dest.f_82480_ : dest.f_82480_ - (start.f_82480_ - player.m_20186_());

        // The same particle burst is emitted before and after m_6021_, each time at the position
        // read at that moment.
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123760_,
                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                20, 0.3, 0.5, 0.3, 0.1);
        }

        // Worked: an eye at y 65.62 with m_20186_() at 64.0 gives an offset of 1.62, so a side hit
        // at dest y 70.0 lands at feetY 68.38, while a hit on an UP face at 70.0 uses 70.0.
        player.m_6021_(dest.f_82479_, feetY, dest.f_82481_);

        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11852_, SoundSource.PLAYERS,
            1F, 1.2F);

        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123760_,
                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                20, 0.3, 0.5, 0.3, 0.1);
        }

        cap.setAbilityCooldown(OrbOfTheVoid.TELEPORT_COOLDOWN);
    }

    /**
     * Acts only when the ability cooldown is clear and m_20096_() is true. The launch is 2.5 times
     * look, with the vertical part at least 0.8. For example, a look y of -0.2 gives -0.5, which
     * is raised to 0.8, so the leap always has upward velocity.
     */
    private static void activateSolarLeap(ServerPlayer player, IOrbCapability cap) {
        if (cap.getAbilityCooldown() > 0) return;
        if (!player.m_20096_()) return;
        Vec3 look = player.m_20154_();
        player.m_20334_(
            look.f_82479_ * 2.5,
            Math.max(look.f_82480_ * 2.5, 0.8),
            look.f_82481_ * 2.5
        );
        player.f_19864_ = true;
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123747_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                5, 0.3, 0.3, 0.3, 0.0);
            sl.m_8767_(ParticleTypes.f_123810_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                20, 0.5, 0.5, 0.5, 0.2);
        }
        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11736_, SoundSource.PLAYERS,
            0.8F, 1.5F);
        // Uses the shared primary cooldown, so a leap also blocks the Radiance laser for 80.
        cap.setAbilityCooldown(80);
    }

    /**
     * Same launch as the solar leap, but it checks the secondary cooldown and works only in the
     * level whose key equals Level.f_46429_, leaving the primary cooldown free.
     */
    private static void activateNetherLeap(ServerPlayer player, IOrbCapability cap) {
        if (cap.getSecondaryCooldown() > 0) return;
        if (!player.m_20096_()) return;
        if (!player.m_9236_().m_46472_().equals(
                Level.f_46429_)) return;

        Vec3 look = player.m_20154_();
        player.m_20334_(
            look.f_82479_ * 2.5,
            Math.max(look.f_82480_ * 2.5, 0.8),
            look.f_82481_ * 2.5
        );
        player.f_19864_ = true;

        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123745_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                15, 0.5, 0.3, 0.5, 0.15);
            sl.m_8767_(ParticleTypes.f_123756_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                8, 0.4, 0.2, 0.4, 0.05);
        }

        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11923_, SoundSource.PLAYERS,
            1.0F, 0.6F);
        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11705_, SoundSource.PLAYERS,
            0.8F, 0.8F);
        cap.setSecondaryCooldown(80);
    }

    /**
     * Requires m_21206_() to match Items.f_42409_; otherwise nothing happens and no cooldown is
     * set.
     */
    private static void activateFireball(ServerPlayer player, IOrbCapability cap) {
        if (cap.getAbilityCooldown() > 0) return;
        if (!player.m_21206_().m_150930_(Items.f_42409_)) return;
        Vec3 look = player.m_20154_();
        // The spawn point is 1.2 along look from the eye. The SmallFireball is built with look
        // scaled by 1.5 and then moved to that point with m_6034_.
        Vec3 spawn = player.m_146892_().m_82549_(look.m_82490_(1.2));

        if (player.m_9236_() instanceof ServerLevel sl) {
            SmallFireball fireball =
                new SmallFireball(
                    sl, player, look.f_82479_ * 1.5, look.f_82480_ * 1.5, look.f_82481_ * 1.5);
            fireball.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
            sl.m_7967_(fireball);
            sl.m_8767_(ParticleTypes.f_123744_,
                spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, 8, 0.1, 0.1, 0.1, 0.05);
        }

        // The sound and cooldown apply even when the level is not a ServerLevel and no fireball
        // was spawned.
        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11705_, SoundSource.PLAYERS, 1F, 1.2F);
        cap.setAbilityCooldown(60);
    }

    /**
     * Works only while m_20096_() is false. It keeps the horizontal velocity and sets the vertical
     * velocity to -3.5, and it leaves 1.0 in storedScale for other code that reads the capability.
     */
    private static void activateGroundPound(ServerPlayer player, IOrbCapability cap) {
        if (cap.getAbilityCooldown() > 0) return;
        if (player.m_20096_()) return;
        Vec3 vel = player.m_20184_();
        player.m_20334_(vel.f_82479_, -3.5, vel.f_82481_);
        player.f_19864_ = true;
        cap.setStoredScale(1.0F);
        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11668_, SoundSource.PLAYERS,
            0.6F, 0.5F);
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123777_,
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                10, 0.5, 0.2, 0.5, 0.05);
        }
        cap.setAbilityCooldown(60);
    }

    private static void activateDash(ServerPlayer player, IOrbCapability cap) {
        if (cap.getAbilityCooldown() > 0) return;
        boolean inWater = player.m_20069_();
        // Rain counts only outside water, so inWater and isRaining never both hold, and the
        // particle branch below follows whichever one allowed the dash.
        boolean isRaining = player.m_9236_().m_46758_(player.m_20183_()) && !player.m_20069_();
        if (!inWater && !isRaining) return;
        Vec3 look = player.m_20154_();
        // The whole look vector is scaled by 1.5, vertical part included, with no minimum lift as
        // in the leaps.
        player.m_20334_(
            look.f_82479_ * 1.5,
            look.f_82480_ * 1.5,
            look.f_82481_ * 1.5
        );
        player.f_19864_ = true;
        player.m_9236_().m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_11807_, SoundSource.PLAYERS,
            0.8F, 1.2F);
        if (player.m_9236_() instanceof ServerLevel sl) {
            if (inWater) {
                sl.m_8767_(ParticleTypes.f_123774_,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    15, 0.5, 0.5, 0.5, 0.1);
            } else {
                sl.m_8767_(ParticleTypes.f_123769_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    20, 0.5, 0.3, 0.5, 0.15);
                sl.m_8767_(ParticleTypes.f_123761_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    10, 0.5, 0.5, 0.5, 0.1);
            }
        }
        // Set only after a dash has actually been applied.
        cap.setAbilityCooldown(150);
    }
}
