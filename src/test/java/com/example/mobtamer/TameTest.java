/*
 * Checks taming with the Apple of Discord. A right-click on an untamed mob makes the player its
 * owner, sets FOLLOW, marks the mob persistent, clears its target, adds TameGoals.FollowModeGoal,
 * fills the client cache and spends one apple. The off hand, f_35937_ and three refusals are
 * checked too, each refusal with its own message key.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mobtamer.ai.TameGoals;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class TameTest extends Host {
    private final ItemStack apples = new ItemStack(MobTamerMod.APPLE_OF_DISCORD.get(), 3);

    @Test
    void appleTamesAnUntamedMob() {
        ServerPlayer watcher = player("Watcher");
        Zombie zombie = spawn(EntityType.ZOMBIE, 2, 0);
        // The zombie is given another player as target, so that taming can be seen to clear it.
        zombie.m_6710_(watcher);

        assertEquals(InteractionResult.CONSUME, use(owner, apples, zombie));

        assertEquals(owner.m_20148_(), TameData.getOwner(zombie));
        assertEquals(TameMode.FOLLOW, TameData.getMode(zombie));
        assertTrue(zombie.isPersistenceRequired());
        assertNull(zombie.m_5448_());
        assertTrue(zombie.f_21345_.m_148105_().stream().anyMatch(w -> w.m_26015_() instanceof TameGoals.FollowModeGoal));
        assertEquals(owner.m_20148_(), TameClientCache.get(zombie.m_19879_()).owner());
        assertEquals("message.mobtamer.tamed", lastKey(owner));
        assertEquals(2, apples.getCount());
    }

    @Test
    void offHandWorksAndCreativeKeepsTheApple() {
        // With f_35937_ set on the owner's m_150110_, the apple is not spent.
        owner.m_150110_().f_35937_ = true;
        Wolf wolf = spawn(EntityType.WOLF, 2, 0);
        owner.setItemInHand(InteractionHand.OFF_HAND, apples);

        owner.interactOn(wolf, InteractionHand.OFF_HAND);

        assertTrue(TameData.isTamed(wolf));
        assertEquals(owner.m_20148_(), wolf.getOwnerUUID());
        // getOwnerUUID on the wolf also returns the owner, and the stack still holds 3.
        assertEquals(3, apples.getCount());
    }

    @Test
    void refusals() {
        EnderDragon dragon = spawn(EntityType.ENDER_DRAGON, 5, 0);
        use(owner, apples, dragon);
        assertFalse(TameData.isTamed(dragon));
        // The ender dragon is refused as untamable.
        assertEquals("message.mobtamer.untamable", lastKey(owner));

        Zombie zombie = spawn(EntityType.ZOMBIE, 2, 0);
        use(owner, apples, zombie);
        use(owner, apples, zombie);
        // A second apple on one's own pet gives already_tamed.
        assertEquals("message.mobtamer.already_tamed", lastKey(owner));

        ServerPlayer other = player("Other");
        use(other, new ItemStack(MobTamerMod.APPLE_OF_DISCORD.get()), zombie);
        assertEquals("message.mobtamer.owned", lastKey(other));
        assertEquals(owner.m_20148_(), TameData.getOwner(zombie));
        // Only the first, successful use spent an apple: 3 minus 1 leaves 2.
        assertEquals(2, apples.getCount());
    }
}
