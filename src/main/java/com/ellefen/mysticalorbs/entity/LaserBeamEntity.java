/*
 * Defines a short-lived beam entity whose position is its start point and whose end point is held
 * in three synced float values. The coordinate constructor sets both points and an owner id.
 * Clients read the end point through the getters, and the save methods copy it and the owner to
 * and from the tag. Each tick counts down the lifetime, and the beam is removed once it runs out.
 */
package com.ellefen.mysticalorbs.entity;

import com.ellefen.mysticalorbs.init.ModEntities;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LaserBeamEntity extends Entity {

    /**
     * The end coordinates are synced per entity so clients can read them; they hold floats, so the
     * doubles passed in are narrowed.
     */
    private static final EntityDataAccessor<Float> END_X =
        SynchedEntityData.m_135353_(LaserBeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> END_Y =
        SynchedEntityData.m_135353_(LaserBeamEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> END_Z =
        SynchedEntityData.m_135353_(LaserBeamEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Not written to the save tag, so a reloaded beam starts again at 5.
     */
    private int lifetime = 5; // ticks until despawn
    private UUID ownerUUID;

    public LaserBeamEntity(EntityType<? extends LaserBeamEntity> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
        this.f_19794_ = true;
    }

    public LaserBeamEntity(Level level, double startX, double startY, double startZ,
                           double endX, double endY, double endZ, UUID ownerUUID) {
        super(ModEntities.LASER_BEAM.get(), level);
        // The start point becomes the entity position, so only the end point needs extra synced
        // fields.
        this.m_6034_(startX, startY, startZ);
        this.f_19804_.m_135381_(END_X, (float) endX);
        this.f_19804_.m_135381_(END_Y, (float) endY);
        this.f_19804_.m_135381_(END_Z, (float) endZ);
        this.ownerUUID = ownerUUID;
        this.f_19811_ = true;
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        // Registers the three end values with 0 defaults; the superconstructor does this before
        // either constructor body can set them.
        this.f_19804_.m_135372_(END_X, 0f);
        this.f_19804_.m_135372_(END_Y, 0f);
        this.f_19804_.m_135372_(END_Z, 0f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counts down from 5: after the fifth tick it reaches 0, and only the non-client side
        // removes the beam.
        lifetime--;
        if (lifetime <= 0 && !m_9236_().m_5776_()) {
            this.m_146870_();
        }
    }

    public float getEndX() { return this.f_19804_.m_135370_(END_X); }
    public float getEndY() { return this.f_19804_.m_135370_(END_Y); }
    public float getEndZ() { return this.f_19804_.m_135370_(END_Z); }

    public UUID getOwnerUUID() { return ownerUUID; }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("OwnerUUID")) {
            this.ownerUUID = tag.m_128342_("OwnerUUID");
        }
        this.f_19804_.m_135381_(END_X, tag.m_128457_("EndX"));
        this.f_19804_.m_135381_(END_Y, tag.m_128457_("EndY"));
        this.f_19804_.m_135381_(END_Z, tag.m_128457_("EndZ"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // The owner is optional: a null owner writes no key, and reading leaves the field as it
        // was when the key is absent.
        if (ownerUUID != null) {
            tag.m_128362_("OwnerUUID", ownerUUID);
        }
        tag.m_128350_("EndX", this.f_19804_.m_135370_(END_X));
        tag.m_128350_("EndY", this.f_19804_.m_135370_(END_Y));
        tag.m_128350_("EndZ", this.f_19804_.m_135370_(END_Z));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
