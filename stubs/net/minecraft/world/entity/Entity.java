// Stand-in for Minecraft's Entity: id, position, look, motion, flags, names, fire, air, synched data, caps and saving.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static int lastId;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19811_, f_19794_, f_19864_;
    public int f_19797_;
    protected UUID uuid = UUID.randomUUID();
    private int id = ++lastId;
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, sprinting, removed, customNameVisible;
    private Component customName;
    private int fireTicks, ticksFrozen, airSupply = 300;

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        m_8097_();
        gatherCapabilities();
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    /**
     * Much less than Minecraft's base tick: only the tick count, putting out fire in water and the
     * fire countdown happen here, and burning deals no damage.
     */
    public void m_8119_() {
        f_19797_++;
        if (m_20069_()) m_20095_();
        if (fireTicks > 0) fireTicks--;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public Level m_9236_() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public final Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public final double m_20185_() {
        return x;
    }

    public final double m_20186_() {
        return y;
    }

    public final double m_20189_() {
        return z;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public float getEyeHeight() {
        return type.getHeight() * 0.85F;
    }

    public final Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        float pitch = xRot * ((float) Math.PI / 180F), yaw = -yRot * ((float) Math.PI / 180F);
        float cosPitch = (float) Math.cos(pitch);
        return new Vec3((float) Math.sin(yaw) * cosPitch, -(float) Math.sin(pitch), (float) Math.cos(yaw) * cosPitch);
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.motion = motion;
    }

    public void m_20334_(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public AABB getBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() {
        // Checks only the fluid at the block holding the entity's feet, where Minecraft reads a
        // flag that ticking sets from fluid touching the whole bounding box.
        return level.m_6425_(m_20183_()) == FluidState.WATER;
    }

    /**
     * Uses the same single-block check as water, where Minecraft measures lava over the bounding
     * box.
     */
    public boolean m_20077_() {
        return level.m_6425_(m_20183_()) == FluidState.LAVA;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void m_20254_(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return fireTicks;
    }

    public void m_20095_() {
        fireTicks = 0;
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void m_146917_(int ticks) {
        ticksFrozen = ticks;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public void m_20301_(int air) {
        airSupply = air;
    }

    public int m_6062_() {
        return 300;
    }

    public boolean m_8077_() {
        return customName != null;
    }

    @Nullable
    public Component m_7770_() {
        return customName;
    }

    public void m_6593_(@Nullable Component name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    public Component m_7755_() {
        return customName != null ? customName : type.getDescription();
    }

    public void m_146870_() {
        removed = true;
        level.getAllEntities().remove(this);
        invalidateCaps();
    }

    public boolean isRemoved() {
        return removed;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Writes separate X, Y and Z doubles, where Minecraft writes a Pos list along with Motion
        // and Rotation.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128362_("UUID", uuid);
        // Stores the name's plain text, where Minecraft stores it as JSON.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.put("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        customName = tag.contains("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        if (tag.contains("ForgeCaps")) deserializeCaps(tag.getCompound("ForgeCaps"));
        m_7378_(tag);
    }
}
