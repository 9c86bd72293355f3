// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    public int f_19797_;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private CompoundTag persistentData = new CompoundTag();
    private boolean removed, shiftKeyDown;
    private int fireTicks, airSupply = 300;
    private Component customName;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int m_19879_() { return id; }
    /** As the client does: its copy of an entity carries the server's id. */
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return m_20227_(0.85); }
    public double m_20227_(double scale) { return y + type.height * scale; }
    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public AABB m_20191_() {
        double w = type.width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }
    public double m_20238_(Vec3 v) { return (v.f_82479_ - x) * (v.f_82479_ - x) + (v.f_82480_ - y) * (v.f_82480_ - y) + (v.f_82481_ - z) * (v.f_82481_ - z); }
    public double m_20280_(Entity e) { return m_20238_(new Vec3(e.x, e.y, e.z)); }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void m_146870_() {
        if (!removed) {
            removed = true;
            level.removeEntity(this);
        }
    }
    public boolean m_6060_() { return fireTicks > 0; }
    public void m_7311_(int ticks) { fireTicks = ticks; }
    public boolean m_20077_() { return "minecraft:lava".equals(level.m_6425_(m_20183_()).getType()); }
    public boolean m_204029_(TagKey<Fluid> tag) { return level.m_6425_(BlockPos.m_274561_(x, m_20188_(), z)).m_205070_(tag); }
    public int m_20146_() { return airSupply; }
    public void setAirSupply(int air) { airSupply = air; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_5594_(null, m_20183_(), sound, SoundSource.NEUTRAL, volume, pitch); }
    public boolean m_5833_() { return false; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /** Nothing rides another entity in the stand-in. */
    public void m_8127_() {}
    public void m_20153_() {}
    public boolean m_20159_() { return false; }
    public void setCustomName(Component name) { customName = name; }
    public Component m_5446_() { return customName != null ? customName : Component.m_237115_(type.getDescriptionId()); }

    /**
     * Only counts fire down by one; the game's tick also deals burn damage, hurts in lava and puts
     * fire out in water.
     */
    public void tick() {
        if (fireTicks > 0) {
            fireTicks--;
        }
    }

    /** False for a removed entity or a passenger, as in the game. */
    public boolean m_20223_(CompoundTag tag) {
        if (removed || m_20159_()) {
            return false;
        }
        tag.m_128359_("id", EntityType.m_20613_(type).toString());
        saveData(tag);
        return true;
    }

    /**
     * Position goes under X, Y and Z doubles here, where the game writes a Pos list, and Fire is
     * an int, not a short; rotation, motion and air are not saved.
     */
    protected void saveData(CompoundTag tag) {
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128362_("UUID", uuid);
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        tag.m_128405_("Fire", fireTicks);
        if (customName != null) {
            tag.m_128359_("CustomName", Component.Serializer.m_130703_(customName));
        }
    }

    /**
     * Reads back only what saveData writes; the game's load also reads Pos, Rotation, Motion, Air
     * and more.
     */
    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        persistentData = tag.m_128469_("ForgeData").m_6426_();
        fireTicks = tag.m_128451_("Fire");
        customName = Component.Serializer.m_130701_(tag.m_128461_("CustomName"));
    }
}
