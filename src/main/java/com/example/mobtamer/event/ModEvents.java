/*
 * Forge event handlers, registered for the mobtamer mod id, that apply the taming rules. They
 * cover item clicks on mobs, target and attack filtering so tamed mobs spare players and their
 * owner's other mobs, griefing denial, totem revives and death notices, and sending a mob's state
 * to players who start tracking it. Owner UUIDs and totem counts live in TameData, and the actions
 * are done by TameManager. The only state kept here is TAMED_WITHERS: onTick adds tamed withers to
 * it on the server, onLevelTick steers their side heads from it, and onLevelTick and onLeave take
 * them out again.
 */
package com.example.mobtamer.event;

import com.example.mobtamer.Config;
import com.example.mobtamer.MobTamerMod;
import com.example.mobtamer.TameClientCache;
import com.example.mobtamer.TameData;
import com.example.mobtamer.TameManager;
import com.example.mobtamer.item.PetOrbItem;
import com.example.mobtamer.net.NetworkHandler;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mobtamer")
public final class ModEvents {

    /**
     * The set's iterator is weakly consistent, so onLevelTick can remove entries during its loop
     * while onTick and onLeave add or remove entries, without a ConcurrentModificationException.
     */
    private static final Set<WitherBoss> TAMED_WITHERS = ConcurrentHashMap.newKeySet();

    private ModEvents() {
    }

    // ---------------------------------------------------------- taming / command interactions

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        // Non-Mob targets return without cancelling, so vanilla interaction goes ahead unchanged.
        if (!(event.getTarget() instanceof Mob mob)) {
            return;
        }
        Player player = event.getEntity();
        ItemStack held = event.getItemStack();

        // The branches below exclude each other and are tried in this order: taming item, orb,
        // staff, then any other stack or an empty hand.
        boolean isTamingItem = held.m_150930_(MobTamerMod.APPLE_OF_DISCORD.get());
        boolean isCommandStaff = held.m_150930_(MobTamerMod.COMMAND_STAFF.get());
        boolean isOrb = held.m_150930_(MobTamerMod.PET_ORB.get());
        // the mod's own items work from either hand; all other interactions only from the main hand
        if (!isTamingItem && !isCommandStaff && !isOrb && event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        // The same checks run on both sides so both report the same result, but messages and state
        // changes happen only when client is false.
        boolean client = player.m_9236_().f_46443_;

        // owner is null for an untamed mob, and then playerOwns is false because UUID.equals(null)
        // returns false.
        UUID owner = TameData.getOwner(mob);
        boolean playerOwns = player.m_20148_().equals(owner);

        // An untamable mob gets a message instead of being tamed, and the item is not used up.
        if (isTamingItem) {
            if (owner == null) {
                if (TameManager.isUntamable(mob)) {
                    if (!client) {
                        player.m_5661_(Component.m_237110_("message.mobtamer.untamable", mob.m_5446_()), true);
                    }
                } else {
                    if (!client) {
                        // One item is taken after taming unless the player's ability flag checked
                        // below is set.
                        TameManager.tame(player, mob);
                        if (!player.m_150110_().f_35937_) {
                            held.m_41774_(1);
                        }
                    }
                }
            } else if (!client) {
                // A mob that already has an owner is never re-tamed; the message tells the player
                // whether it is theirs or someone else's.
                player.m_5661_(Component.m_237110_(
                        playerOwns ? "message.mobtamer.already_tamed" : "message.mobtamer.owned",
                        mob.m_5446_()), true);
            }
        } else if (isOrb) {
            // A filled orb is refused before any ownership check, so it can never take a second
            // mob.
            if (PetOrbItem.isFilled(held)) {
                if (!client) {
                    player.m_5661_(Component.m_237115_("message.mobtamer.orb_full"), true);
                }
            } else if (owner == null) {
                if (!client) {
                    player.m_5661_(Component.m_237110_("message.mobtamer.orb_not_tamed", mob.m_5446_()), true);
                }
            } else if (!playerOwns) {
                if (!client) {
                    player.m_5661_(Component.m_237110_("message.mobtamer.owned", mob.m_5446_()), true);
                }
            } else if (!client) {
                // The name is read before store runs, because store removes the mob from the
                // level.
                Component name = mob.m_5446_();
                if (PetOrbItem.store(player, mob, held)) {
                    player.m_5661_(Component.m_237110_("message.mobtamer.stored", name), true);
                }
            }
        } else if (isCommandStaff) {
            // Returning without cancelling leaves a staff click on an untamed mob to vanilla.
            if (owner == null) {
                return;
            }
            if (!playerOwns) {
                if (!client) {
                    player.m_5661_(Component.m_237110_("message.mobtamer.owned", mob.m_5446_()), true);
                }
            } else if (player.m_6144_()) {
                if (!client) {
                    TameManager.release(player, mob);
                }
            } else if (!client) {
                TameManager.cycleMode(player, mob);
            }
        } else {
            // Other stacks and an empty hand only act on the player's own mob and, from the check
            // above, only from the main hand.
            if (!playerOwns) {
                return;
            }
            // A held stack is tried as a totem, then as healing, then as equipment; a stack that
            // fits none of these returns without cancelling.
            if (!held.m_41619_()) {
                if (held.m_150930_(Items.f_42747_)) {
                    if (!client) {
                        TameManager.giveTotem(player, mob, held);
                    }
                } else if (TameManager.canHeal(mob, held)) {
                    if (!client) {
                        TameManager.heal(player, mob, held);
                    }
                } else {
                    EquipmentSlot slot = TameManager.getEquipSlot(mob, held);
                    if (slot == null) {
                        return;
                    }
                    if (!client) {
                        TameManager.equip(player, mob, slot, held);
                    }
                }
            } else if (player.m_6144_() && TameManager.canEquip(mob) && TameManager.hasEquipment(mob)) {
                if (!client) {
                    TameManager.unequip(player, mob);
                }
            } else if (player.m_6144_() && TameData.getTotems(mob) > 0) {
                if (!client) {
                    TameManager.takeTotem(player, mob);
                }
            } else {
                return;
            }
        }

        // Reached only when a case was handled, so the vanilla interaction is cancelled with a
        // result that depends on the side.
        event.setCancellationResult(InteractionResult.m_19078_(client));
        event.setCanceled(true);
    }

    // ---------------------------------------------------------- spawning & wither projectile control

    /**
     * Makes sure tamed mobs that join a level get their goals. Also cancels wither skulls fired
     * by a tamed wither that has no living target.
     */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) {
            return;
        }
        // Cancelling here keeps the skull from being added to the level; the return skips the goal
        // check because a skull is not a Mob.
        if (event.getEntity() instanceof WitherSkull skull
                && skull.m_19749_() instanceof WitherBoss shooter
                && TameData.isTamed(shooter)
                && (shooter.m_5448_() == null || !shooter.m_5448_().m_6084_())) {
            event.setCanceled(true);
            return;
        }
        // Goals are set on every join of a tamed mob, not only when it is first tamed.
        if (event.getEntity() instanceof Mob mob && TameData.isTamed(mob)) {
            TameManager.ensureGoals(mob);
        }
    }

    /** Drops client cache entries and wither tracking for entities that leave a level. */
    @SubscribeEvent
    public static void onLeave(EntityLeaveLevelEvent event) {
        if (event.getLevel().f_46443_) {
            // Client cache entries are keyed by the entity's m_19879_ value.
            TameClientCache.remove(event.getEntity().m_19879_());
        }
        // This runs on both sides, but the set is only filled on the server, so on the client the
        // remove finds nothing.
        if (event.getEntity() instanceof WitherBoss wither) {
            TAMED_WITHERS.remove(wither);
        }
    }

    // ---------------------------------------------------------- block / environment protection

    /** Stops tamed mobs (and their projectiles) from griefing unless the config allows it. */
    @SubscribeEvent
    public static void onMobGriefing(EntityMobGriefingEvent event) {
        if (Config.TAMED_GRIEFING.get()) {
            return;
        }
        Entity source = event.getEntity();
        // A projectile is traced back to its m_19749_ owner, so griefing by a tamed mob's
        // projectile is denied just as it is for the mob itself.
        if (source instanceof Projectile projectile) {
            source = projectile.m_19749_();
        }
        if (source instanceof Mob mob && TameData.isTamed(mob)) {
            // Untamed sources keep the default result.
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * Server-side, once per tick, points both side heads of every tamed wither at its main target
     * when it should attack that target, or at nothing otherwise. Withers that died or are no
     * longer tamed are dropped from tracking.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Runs only in the END phase on the server, and returns early when no wither is tracked.
        if (event.phase != TickEvent.Phase.END || event.level.f_46443_ || TAMED_WITHERS.isEmpty()) {
            return;
        }
        // One set serves every level, so each level's tick only handles the withers in that level.
        for (var it = TAMED_WITHERS.iterator(); it.hasNext();) {
            WitherBoss wither = it.next();
            if (wither.m_9236_() != event.level) {
                continue;
            }
            // A dead or released wither is dropped here; a tamed one is added back each tick by
            // onTick.
            if (!wither.m_6084_() || !TameData.isTamed(wither)) {
                it.remove();
                continue;
            }
            LivingEntity primary = wither.m_5448_();
            // Both side heads get the same id: the main target's m_19879_ value (for example 57)
            // when it is alive and shouldAttack accepts it, and otherwise 0.
            int targetId = primary != null && primary.m_6084_() && TameManager.shouldAttack(wither, primary)
                    ? primary.m_19879_() : 0;
            // index 1/2 are the side heads' target entity ids
            wither.m_31454_(1, targetId);
            wither.m_31454_(2, targetId);
            // reset the side heads' per-head counters
            wither.f_31428_[0] = 0;
            wither.f_31428_[1] = 0;
        }
    }

    // ---------------------------------------------------------- sync

    /** Sends a tamed mob's state to a player who starts tracking it. */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Packets go only to a ServerPlayer, and untamed mobs send nothing.
        if (event.getTarget() instanceof Mob mob && event.getEntity() instanceof ServerPlayer sp && TameData.isTamed(mob)) {
            NetworkHandler.sendTo(sp, mob);
        }
    }

    /**
     * Vetoes target changes on the server: tamed mobs may not pick targets that
     * TameManager.shouldAttack rejects, and iron golems may not target tamed mobs.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity target = event.getNewTarget();
        // A null new target is never vetoed.
        if (target == null || !(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_) {
            return;
        }
        if (TameData.isTamed(mob)) {
            if (!TameManager.shouldAttack(mob, target)) {
                event.setCanceled(true);
            }
        } else if (mob instanceof IronGolem && target instanceof Mob other && TameData.isTamed(other)) {
            // iron golems leave tamed mobs alone
            event.setCanceled(true);
        }
    }

    // ---------------------------------------------------------- combat

    /** Tamed mobs never attack players or mobs with the same owner. */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        // Only attacks whose source entity from m_7639_ is a tamed Mob are checked.
        if (!(event.getSource().m_7639_() instanceof Mob attacker) || !TameData.isTamed(attacker)) {
            return;
        }
        LivingEntity victim = event.getEntity();
        if (victim instanceof Player) {
            // Every player is spared, whether or not they are the owner.
            event.setCanceled(true);
        } else if (victim instanceof Mob other) {
            UUID attackerOwner = TameData.getOwner(attacker);
            // Mobs with the same owner spare each other; a null owner never matches.
            if (attackerOwner != null && attackerOwner.equals(TameData.getOwner(other))) {
                event.setCanceled(true);
            }
        }
    }

    // ---------------------------------------------------------- death

    /**
     * Lets a mob be saved by a totem revive; otherwise tells the owner, if online, that the mob died.
     */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }
        if (mob.m_9236_().f_46443_) {
            return;
        }
        // A revive cancels the death, so no death message is sent.
        if (TameManager.tryTotemRevive(mob, event.getSource())) {
            event.setCanceled(true);
            return;
        }
        // A null result means nobody gets a message.
        Player owner = TameManager.getOwner(mob);
        if (owner != null) {
            owner.m_5661_(Component.m_237110_("message.mobtamer.died", mob.m_5446_()), false);
        }
    }

    // ---------------------------------------------------------- per-tick

    /**
     * Runs for every mob on both sides. The client part only damps the side heads of tamed
     * withers that have no target; all behavior changes are server-only.
     */
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }
        if (mob.m_9236_().f_46443_) {
            if (mob instanceof WitherBoss wither && TameData.isTamed(wither)) {
                // Index i is head i + 1; while that head's m_31512_ value is 0 or less, its
                // f_31423_ entry is scaled by 0.85 each tick, so 10 becomes 8.5 and then 7.225.
                for (int i = 0; i < 2; i++) {
                    if (wither.m_31512_(i + 1) <= 0) {
                        wither.f_31423_[i] *= 0.85f;
                    }
                }
            }
            return;
        }
        if (!TameData.isTamed(mob)) {
            return;
        }

        // Every condition must hold, the SUN_PROTECTION config included.
        if (Config.SUN_PROTECTION.get()
                && mob.m_6060_()
                && mob.m_6336_() == MobType.f_21641_
                && mob.m_9236_().m_46461_() && !mob.m_20077_() && mob.m_9236_().m_45527_(mob.m_20183_())) {
            // put out burning tamed undead in daylight
            mob.m_7311_(0);
        }

        if (mob instanceof WitherBoss wither) {
            // This add runs on every server tick of a tamed wither and is what makes onLevelTick
            // see it; the set ignores duplicates.
            TAMED_WITHERS.add(wither);
            // tamed withers show no boss bar
            wither.f_31430_.m_8321_(false);
        }

        // At counter values 0, 10, 20 and so on, a current target that shouldAttack now rejects is
        // cleared; this catches targets that were allowed when set but are no longer allowed.
        if (mob.f_19797_ % 10 == 0) {
            LivingEntity target = mob.m_5448_();
            if (target != null && !TameManager.shouldAttack(mob, target)) {
                mob.m_6710_(null);
            }
        }
    }

}
