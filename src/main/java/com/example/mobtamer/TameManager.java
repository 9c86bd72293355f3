/*
 * Applies the player-facing actions on a mob (taming, releasing, mode cycling, storing and
 * spending totems, healing, equipping) and holds the eligibility checks and the target filter the
 * defense goals use. Owner, mode, patrol center and totem count all live in TameData; the actions
 * write there, and taming, release and mode changes then call NetworkHandler.sendToTrackers so
 * clients see the new state. tame writes owner and FOLLOW mode before ensureGoals installs the
 * goals once per mob. Items handed back to a player go through giveOrDrop, which drops what the
 * inventory refuses.
 */
package com.example.mobtamer;

import com.example.mobtamer.ai.TameGoals;
import com.example.mobtamer.net.NetworkHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.phys.Vec3;

/**
 * Central place for all taming interactions: taming, releasing, mode
 * cycling, healing, equipping and totems.
 */
public final class TameManager {

    public static final TagKey<EntityType<?>> UNTAMABLE =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("mobtamer", "untamable"));
    /**
     * Gates both getEquipSlot and the shield goal added in ensureGoals.
     */
    public static final TagKey<EntityType<?>> CAN_EQUIP =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("mobtamer", "can_equip"));
    /**
     * Items here heal a configured percentage of max health; an item in both heal tags is handled
     * as a full heal because heal only checks HEALS_FULL.
     */
    public static final TagKey<Item> HEALS =
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("mobtamer", "heals_pets"));
    public static final TagKey<Item> HEALS_FULL =
            TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("mobtamer", "heals_pets_full"));

    /** Slots scanned when un-equipping (main hand first). */
    private static final EquipmentSlot[] REMOVE_ORDER =
            {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.HEAD,
             EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private TameManager() {
    }

    // ---- eligibility -------------------------------------------------------

    public static boolean isUntamable(Mob mob) {
        return mob.m_6095_().m_204039_(UNTAMABLE);
    }

    public static boolean canEquip(Mob mob) {
        return mob.m_6095_().m_204039_(CAN_EQUIP);
    }

    /**
     * True when the mob's attribute map has Attributes.f_22281_; ensureGoals uses this, or being a
     * RangedAttackMob, to decide whether defense goals are added.
     */
    public static boolean canFight(Mob mob) {
        return mob.m_21204_().m_22171_(Attributes.f_22281_);
    }

    public static boolean canShoot(Mob mob) {
        // Crossbow users are rejected outright; skeletons qualify only while the item from
        // m_21205_ is a BowItem and drowned only while it is a TridentItem, so the answer changes
        // as their held item changes.
        if (!(mob instanceof RangedAttackMob) || mob instanceof CrossbowAttackMob) {
            return false;
        }
        if (mob instanceof AbstractSkeleton) {
            return mob.m_21205_().m_41720_() instanceof BowItem;
        }
        if (mob instanceof Drowned) {
            return mob.m_21205_().m_41720_() instanceof TridentItem;
        }
        return true;
    }

    public static Player getOwner(Mob mob) {
        UUID owner = TameData.getOwner(mob);
        // Null when no owner UUID is stored; otherwise the player is looked up by UUID in the
        // mob's own level, and callers still check that result for null.
        return owner == null ? null : mob.m_9236_().m_46003_(owner);
    }

    /** Attack filter used by all owner-defense target goals. */
    public static boolean shouldAttack(Mob mob, LivingEntity target) {
        // Rules run in order and the first rejection wins: never the mob itself or a player, never
        // another tamed mob, then the Wither limit, then the mode's distance limit.
        if (target == mob || target instanceof Player) {
            return false;
        }
        if (target instanceof Mob other && TameData.isTamed(other)) {
            return false; // never fight another tamed pet
        }
        // The Wither only fights hostile mobs (and what hurts its owner).
        if (mob instanceof WitherBoss && !(target instanceof Enemy)) {
            // A non-Enemy target is allowed for the Wither only when it is the entity the owner's
            // m_21188_ returns; with no owner found, all non-Enemy targets are refused.
            Player owner = getOwner(mob);
            if (owner == null || owner.m_21188_() != target) {
                return false;
            }
        }
        TameMode mode = TameData.getMode(mob);
        if (mode == TameMode.PATROL) {
            var center = TameData.getPatrolCenter(mob);
            if (center.isPresent()) {
                // Distances are compared squared. With PATROL_RADIUS 16 the limit is 18, squared
                // 324, so a target 19 blocks from the center (361) is refused; with no center
                // stored there is no limit.
                double radius = Config.PATROL_RADIUS.get() + 2;
                if (target.m_20238_(Vec3.m_82512_(center.get())) > radius * radius) {
                    return false;
                }
            }
        } else if (mode == TameMode.WAIT && mob.m_20280_(target) > 20.0 * 20.0) {
            return false;
        }
        return true;
    }

    // ---- goals -------------------------------------------------------------

    /** Injects the mode-driven and defense goals. Safe to call repeatedly. */
    public static void ensureGoals(Mob mob) {
        // Mode goals are already present - nothing new to inject.
        for (var wrapped : mob.f_21345_.m_148105_()) {
            // Any existing ModeGoal marks the mob as already set up, so a repeat call returns here
            // before removing or adding anything, which is what keeps repeat calls from stacking
            // duplicate goals.
            if (wrapped.m_26015_() instanceof TameGoals.ModeGoal) {
                return;
            }
        }

        // Vanilla target goals would compete with the tame targeting rules.
        // The defense goals below replace them entirely, so clear them out.
        List<WrappedGoal> vanillaTargets = new ArrayList<>();
        // Target goals are gathered into a list first so the removal loop does not change the
        // collection it is iterating.
        for (var wrapped : mob.f_21346_.m_148105_()) {
            if (wrapped.m_26015_() instanceof TargetGoal) {
                vanillaTargets.add(wrapped);
            }
        }
        for (var wrapped : vanillaTargets) {
            mob.f_21346_.m_25363_(wrapped.m_26015_());
        }

        // The three mode goals share priority 0, ahead of the shield goal (1) and witch support
        // goal (2); lower numbers take precedence in the goal selector.
        mob.f_21345_.m_25352_(0, new TameGoals.FollowModeGoal(mob));
        mob.f_21345_.m_25352_(0, new TameGoals.WaitModeGoal(mob));
        mob.f_21345_.m_25352_(0, new TameGoals.PatrolModeGoal(mob));
        if (mob instanceof Witch) {
            mob.f_21345_.m_25352_(2, new TameGoals.WitchSupportGoal(mob));
        }
        if (canEquip(mob)) {
            mob.f_21345_.m_25352_(1, new TameGoals.ShieldBlockGoal(mob));
        }

        // Mobs that neither fight nor shoot get no target goals back, so after the clearing above
        // they have none at all.
        if (canFight(mob) || mob instanceof RangedAttackMob) {
            // Owner's attacker beats owner's victim, which beats nearby threats.
            mob.f_21346_.m_25352_(1, new TameGoals.OwnerHurtByTargetGoal(mob));
            mob.f_21346_.m_25352_(2, new TameGoals.OwnerHurtTargetGoal(mob));
            mob.f_21346_.m_25352_(3, new TameGoals.DefendNearbyGoal(mob));
        }
    }

    // ---- taming / release --------------------------------------------------

    public static void tame(Player player, Mob mob) {
        // Owner and FOLLOW mode are written before ensureGoals so the injected goals see a tamed
        // mob in FOLLOW mode.
        TameData.setOwner(mob, player.m_20148_());
        TameData.setMode(mob, TameMode.FOLLOW);
        mob.m_21530_();
        // Calm down and forget the current target.
        mob.m_6710_(null);
        if (mob instanceof NeutralMob neutral) {
            neutral.m_21662_();
        }
        // TamableAnimal and AbstractHorse get their own m_21828_ or m_30637_ call with the player
        // only when their m_21824_ or m_30614_ check is false, leaving animals that already pass
        // that check as they are.
        if (mob instanceof TamableAnimal tamable && !tamable.m_21824_()) {
            tamable.m_21828_(player);
        }
        if (mob instanceof TamableAnimal tamable) {
            tamable.m_21839_(false);
        }
        if (mob instanceof AbstractHorse horse && !horse.m_30614_()) {
            horse.m_30637_(player);
        }
        ensureGoals(mob);
        // Sent after data and goals are set so trackers receive the final state.
        NetworkHandler.sendToTrackers(mob);

        // Particles spawn only on a ServerLevel: 7 of them, spread 0.4 on each axis, slightly
        // above eye height.
        if (mob.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123750_, mob.m_20185_(), mob.m_20188_() + 0.3, mob.m_20189_(),
                    7, 0.4, 0.4, 0.4, 0.02);
        }
        // The true flag shows the message on the action bar rather than in chat.
        player.m_5661_(Component.m_237110_("message.mobtamer.tamed", mob.m_5446_()), true);
    }

    /** Releases the mob; stored totems are returned to the player. */
    public static void release(Player player, Mob mob) {
        // return the stored totems
        for (int i = TameData.getTotems(mob); i > 0; i--) {
            giveOrDrop(player, new ItemStack(Items.f_42747_));
        }
        TameData.setTotems(mob, 0);
        TameData.clear(mob);
        if (mob instanceof WitherBoss wither) {
            wither.f_31430_.m_8321_(true); // show the boss bar again
        }
        mob.m_21573_().m_26573_();
        NetworkHandler.sendToTrackers(mob);
        player.m_5661_(Component.m_237110_("message.mobtamer.released", mob.m_5446_()), true);
    }

    /** Cycles FOLLOW -> WAIT -> PATROL. */
    public static void cycleMode(Player player, Mob mob) {
        TameMode next = TameData.getMode(mob).next();
        TameData.setMode(mob, next);
        // The center is reset to the mob's current block each time PATROL is entered, and
        // shouldAttack measures patrol targets from it; leaving PATROL keeps the old value stored.
        if (next == TameMode.PATROL) {
            TameData.setPatrolCenter(mob, mob.m_20183_()); // patrol around here
        }
        mob.m_21573_().m_26573_();
        NetworkHandler.sendToTrackers(mob);
        player.m_5661_(
                Component.m_237110_("message.mobtamer.mode", mob.m_5446_(), next.displayName()), true);
    }

    // ---- totems ------------------------------------------------------------

    /** Stores one totem on the mob, up to the configured maximum. */
    public static void giveTotem(Player player, Mob mob, ItemStack item) {
        int max = Config.MAX_TOTEMS.get();
        int count = TameData.getTotems(mob);
        // With MAX_TOTEMS 3 and 3 stored, only the full message is sent and the held item is left
        // untouched.
        if (count >= max) {
            player.m_5661_(Component.m_237110_("message.mobtamer.totem_full", mob.m_5446_()), true);
            return;
        }
        TameData.setTotems(mob, count + 1);
        // The held stack shrinks by one only when the abilities flag f_35937_ is false.
        if (!player.m_150110_().f_35937_) {
            item.m_41774_(1);
        }
        if (mob.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123767_, mob.m_20185_(), mob.m_20188_(), mob.m_20189_(),
                    12, 0.3, 0.4, 0.3, 0.1);
        }
        player.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_11676_, SoundSource.NEUTRAL, 1.0F, 1.2F);
        player.m_5661_(Component.m_237110_("message.mobtamer.totem_added",
                mob.m_5446_(), count + 1, max), true);
    }

    /** Gives one stored totem back. */
    public static void takeTotem(Player player, Mob mob) {
        int count = TameData.getTotems(mob);
        // Silently does nothing when no totems are stored.
        if (count <= 0) {
            return;
        }
        TameData.setTotems(mob, count - 1);
        giveOrDrop(player, new ItemStack(Items.f_42747_));
        player.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_11676_, SoundSource.NEUTRAL, 1.0F, 0.8F);
        player.m_5661_(Component.m_237110_("message.mobtamer.totem_taken", mob.m_5446_()), true);
    }

    /**
     * Consumes one stored totem to keep the mob alive; true if a totem was used.
     */
    public static boolean tryTotemRevive(Mob mob, DamageSource source) {
        int count = TameData.getTotems(mob);
        // Returns false without spending a totem when the damage source is in
        // DamageTypeTags.f_268738_.
        if (count <= 0 || source.m_269533_(DamageTypeTags.f_268738_)) {
            return false; // no totems, or damage that bypasses invulnerability
        }
        // The count drops before health and effects are applied; durations are in ticks, so 900,
        // 100 and 800 are 45, 5 and 40 seconds.
        TameData.setTotems(mob, count - 1);
        // mirror the vanilla totem effect
        mob.m_21153_(1.0F);
        mob.m_21219_();
        mob.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
        mob.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
        mob.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
        // Entity event 35 plays the totem pop animation.
        mob.m_9236_().m_7605_(mob, (byte) 35); // totem pop animation
        Player owner = getOwner(mob);
        if (owner != null) {
            owner.m_5661_(Component.m_237110_("message.mobtamer.totem_used", mob.m_5446_()), true);
        }
        return true;
    }

    // ---- healing -----------------------------------------------------------

    public static boolean canHeal(Mob mob, ItemStack item) {
        // Both conditions are needed: a mob already at max health is refused even with a heal
        // item.
        return mob.m_21223_() < mob.m_21233_()
                && (item.m_204117_(HEALS) || item.m_204117_(HEALS_FULL));
    }

    public static void heal(Player player, Mob mob, ItemStack item) {
        boolean full = item.m_204117_(HEALS_FULL);
        // Full heals add max health; otherwise a share of it, e.g. max 20 with HEAL_PERCENT 25
        // adds 5.
        float amount = full ? mob.m_21233_() : mob.m_21233_() * Config.HEAL_PERCENT.get() / 100.0F;
        mob.m_5634_(amount);
        if (full) {
            mob.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 1));
        }
        if (!player.m_150110_().f_35937_) {
            item.m_41774_(1);
        }
        if (mob.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123750_, mob.m_20185_(), mob.m_20188_() + 0.3, mob.m_20189_(),
                    5, 0.4, 0.4, 0.4, 0.02);
        }
        player.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_11912_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        // Current and max health are read after healing and rounded to whole numbers for the
        // message.
        player.m_5661_(Component.m_237110_("message.mobtamer.healed",
                mob.m_5446_(), Math.round(mob.m_21223_()), Math.round(mob.m_21233_())), true);
    }

    // ---- equipment ---------------------------------------------------------

    public static EquipmentSlot getEquipSlot(Mob mob, ItemStack item) {
        // Null means the item cannot be equipped, either because the stack is empty or the mob's
        // type is outside CAN_EQUIP.
        if (item.m_41619_() || !canEquip(mob)) {
            return null;
        }
        Item i = item.m_41720_();
        if (i instanceof ArmorItem armor) {
            return armor.m_40402_();
        }
        if (i instanceof ElytraItem) {
            return EquipmentSlot.CHEST;
        }
        if (i instanceof ShieldItem) {
            return EquipmentSlot.OFFHAND;
        }
        if (i instanceof BlockItem b && (b.m_40614_() instanceof AbstractSkullBlock
                || b.m_40614_() instanceof CarvedPumpkinBlock)) {
            return EquipmentSlot.HEAD;
        }
        // Other items, such as food or plain blocks, fall through to null.
        if (i instanceof TieredItem || i instanceof ProjectileWeaponItem || i instanceof TridentItem) {
            return EquipmentSlot.MAINHAND;
        }
        return null;
    }

    public static boolean hasEquipment(Mob mob) {
        // Checks all six slots in REMOVE_ORDER; true as soon as one holds a non-empty stack.
        for (EquipmentSlot slot : REMOVE_ORDER) {
            if (!mob.m_6844_(slot).m_41619_()) {
                return true;
            }
        }
        return false;
    }

    public static void equip(Player player, Mob mob, EquipmentSlot slot, ItemStack item) {
        // The mob gets a one-item copy so the player's stack keeps the rest; from 16 carved
        // pumpkins the mob gets one and the player keeps 15 when the stack shrinks.
        ItemStack newItem = item.m_41777_();
        newItem.m_41764_(1);
        // The previous item is copied before the slot is overwritten so it can be handed back; an
        // empty previous stack is skipped by giveOrDrop.
        ItemStack previous = mob.m_6844_(slot).m_41777_();
        mob.m_8061_(slot, newItem);
        mob.m_21409_(slot, 1.0F); // always drop the gear on death
        mob.m_21530_();
        if (!player.m_150110_().f_35937_) {
            item.m_41774_(1);
        }
        giveOrDrop(player, previous);
        player.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_11675_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        player.m_5661_(Component.m_237110_("message.mobtamer.equipped",
                mob.m_5446_(), newItem.m_41786_()), true);
    }

    public static void unequip(Player player, Mob mob) {
        // Only the first non-empty slot in REMOVE_ORDER is emptied, so a mob with a sword and
        // helmet returns the sword first and the helmet on the next call.
        for (EquipmentSlot slot : REMOVE_ORDER) {
            ItemStack item = mob.m_6844_(slot);
            if (item.m_41619_()) {
                continue;
            }
            ItemStack removed = item.m_41777_();
            mob.m_8061_(slot, ItemStack.f_41583_);
            giveOrDrop(player, removed);
            player.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_11675_, SoundSource.NEUTRAL, 1.0F, 0.8F);
            player.m_5661_(Component.m_237110_("message.mobtamer.unequipped",
                    item.m_41786_(), mob.m_5446_()), true);
            return; // one item per call
        }
    }

    private static void giveOrDrop(Player player, ItemStack item) {
        // Empty stacks are ignored, which lets equip pass an empty previous item without checks.
        if (item.m_41619_()) {
            return;
        }
        // When the inventory add reports false, the stack is passed to m_36176_ instead of being
        // lost.
        if (!player.m_150109_().m_36054_(item)) {
            player.m_36176_(item, false);
        }
    }
}
