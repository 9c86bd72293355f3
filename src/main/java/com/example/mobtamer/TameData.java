/*
 * Stores and reads a mob's tame state as keys in its Forge persistent data tag: owner UUID, mode
 * ordinal, patrol center and totem count. The owner and mode getters branch on the level. On the
 * client they answer from TameClientCache by entity id, falling back to no owner and FOLLOW when
 * nothing is cached. On the server they read the tag. The setters and the patrol and totem
 * accessors always use the tag directly.
 */
package com.example.mobtamer;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;

/**
 * Datos de domesticación guardados en los "persistent data" del mob.
 * En el cliente se leen de TameClientCache.
 */
public final class TameData {

    private static final String OWNER = "MobTamerOwner";
    private static final String MODE = "MobTamerMode";
    private static final String CENTER = "MobTamerCenter";

    /** Tag con el número de tótems de la inmortalidad que lleva la mascota. */
    private static final String TOTEMS = "MobTamerTotems";

    public static UUID getOwner(Mob mob) {
        // On the client, the owner comes from the cache, keyed by the entity's numeric id, rather
        // than from the tag.
        if (mob.m_9236_().f_46443_) {
            TameClientCache.Entry e = TameClientCache.get(mob.m_19879_());
            return e == null ? null : e.owner();
        }
        CompoundTag t = mob.getPersistentData();
        // Returns null when no owner UUID is stored, which isTamed reads as untamed.
        return t.m_128403_(OWNER) ? t.m_128342_(OWNER) : null;
    }

    public static boolean isTamed(Mob mob) {
        return getOwner(mob) != null;
    }

    public static TameMode getMode(Mob mob) {
        if (mob.m_9236_().f_46443_) {
            TameClientCache.Entry e = TameClientCache.get(mob.m_19879_());
            return e == null ? TameMode.FOLLOW : e.mode();
        }
        // A missing mode key reads as 0, so an owned mob that never had setMode called gets
        // whatever TameMode.byId maps 0 to.
        return TameMode.byId(mob.getPersistentData().m_128451_(MODE));
    }

    public static void setOwner(Mob mob, UUID owner) {
        mob.getPersistentData().m_128362_(OWNER, owner);
    }

    public static void setMode(Mob mob, TameMode mode) {
        // Stored as the enum ordinal, so reordering the TameMode constants changes the mode of
        // mobs already saved.
        mob.getPersistentData().m_128405_(MODE, mode.ordinal());
    }

    public static Optional<BlockPos> getPatrolCenter(Mob mob) {
        CompoundTag t = mob.getPersistentData();
        // 11 = tipo de tag int array
        if (!t.m_128425_(CENTER, 11)) {
            return Optional.empty();
        }
        int[] a = t.m_128465_(CENTER);
        // An array of any other length, such as two elements, yields empty instead of an
        // out-of-bounds read.
        return a.length == 3 ? Optional.of(new BlockPos(a[0], a[1], a[2])) : Optional.empty();
    }

    public static void setPatrolCenter(Mob mob, BlockPos pos) {
        mob.getPersistentData().m_128385_(CENTER, new int[]{pos.m_123341_(), pos.m_123342_(), pos.m_123343_()});
    }

    public static int getTotems(Mob mob) {
        // Returns 0 when the key is missing, which matches setTotems: it removes the key for
        // counts of 0 or below.
        return mob.getPersistentData().m_128451_(TOTEMS);
    }

    public static void setTotems(Mob mob, int count) {
        if (count <= 0) {
            mob.getPersistentData().m_128473_(TOTEMS);
        } else {
            mob.getPersistentData().m_128405_(TOTEMS, count);
        }
    }

    /**
     * Removes the owner, mode and patrol center keys, after which isTamed reports false on the
     * server side.
     */
    public static void clear(Mob mob) {
        CompoundTag t = mob.getPersistentData();
        t.m_128473_(OWNER);
        t.m_128473_(MODE);
        t.m_128473_(CENTER);
    }

    private TameData() {}
}
