// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final RandomSource random = RandomSource.create();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes.setBaseValue(Attributes.MAX_HEALTH, type.health);
        if (type.attack >= 0) {
            attributes.setBaseValue(Attributes.f_22281_, type.attack);
        }
        health = (float) type.health;
    }

    public AttributeMap m_21204_() { return attributes; }
    public RandomSource m_217043_() { return random; }
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) attributes.getValue(Attributes.MAX_HEALTH); }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public void m_5634_(float amount) {
        if (health > 0) {
            m_21153_(health + amount);
        }
    }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public MobType m_6336_() { return m_6095_().mobType; }

    /** Posts LivingAttackEvent (cancelled: no damage), then LivingDeathEvent at 0 health (cancelled: it lives). */
    public boolean hurt(DamageSource source, float amount) {
        // Unlike Minecraft, there are no invulnerability ticks, no armor reduction, and no
        // LivingHurtEvent or LivingDamageEvent.
        if (m_9236_().f_46443_ || !m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        m_21153_(health - amount);
        // A dying entity is discarded at once here, whereas Minecraft runs die() and removes it
        // after its death animation.
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            m_146870_();
        }
        return true;
    }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public LivingEntity m_21214_() { return lastHurtMob; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public void setLastHurtMob(Entity e) {
        if (e instanceof LivingEntity le) {
            lastHurtMob = le;
            lastHurtMobTimestamp = f_19797_;
        }
    }
    public boolean m_7327_(Entity target) {
        setLastHurtMob(target);
        return false;
    }

    public boolean m_7292_(MobEffectInstance e) {
        // A new instance replaces the old one for the same effect, whereas Minecraft merges the
        // two, and this stub posts no applicability event.
        effects.put(e.getEffect(), e);
        return true;
    }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    public boolean m_21219_() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public void m_6672_(InteractionHand hand) {
        if (!getItemInHand(hand).m_41619_()) {
            usedHand = hand;
        }
    }
    public boolean m_6117_() { return usedHand != null; }
    public InteractionHand m_7655_() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
    public void m_5810_() { usedHand = null; }
    /** An animation only. */
    public void m_6674_(InteractionHand hand) {}

    /** Marches from eye to eye, blocked by any solid block. */
    public boolean m_142582_(Entity e) {
        if (e.m_9236_() != m_9236_()) {
            return false;
        }
        double dx = e.m_20185_() - m_20185_(), dy = e.m_20188_() - m_20188_(), dz = e.m_20189_() - m_20189_();
        int steps = (int) (Math.sqrt(dx * dx + dy * dy + dz * dz) * 4) + 1;
        // Samples four points per block, and any cell with a non-empty collision shape blocks the
        // view, unlike Minecraft's exact ray clip.
        for (int i = 1; i < steps; i++) {
            BlockPos p = BlockPos.m_274561_(m_20185_() + dx * i / steps, m_20188_() + dy * i / steps, m_20189_() + dz * i / steps);
            if (!m_9236_().m_8055_(p).m_60812_(m_9236_(), p).m_83281_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.tick();
        effects.values().removeIf(e -> !e.tick());
        if (m_6084_()) {
            aiStep();
        }
    }

    protected void aiStep() {}

    @Override
    protected void saveData(CompoundTag tag) {
        super.saveData(tag);
        tag.m_128350_("Health", health);
        CompoundTag items = new CompoundTag();
        // Equipment goes into a compound keyed by slot name and effects are not saved, unlike
        // Minecraft's ArmorItems and HandItems lists.
        equipment.forEach((slot, stack) -> items.m_128365_(slot.name(), stack.save(new CompoundTag())));
        tag.m_128365_("Equipment", items);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        health = tag.m_128457_("Health");
        CompoundTag items = tag.m_128469_("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (items.m_128441_(slot.name())) {
                equipment.put(slot, ItemStack.of(items.m_128469_(slot.name())));
            }
        }
    }
}
