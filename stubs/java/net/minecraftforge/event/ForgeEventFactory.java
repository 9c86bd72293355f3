// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityMobGriefingEvent;
import net.minecraftforge.eventbus.api.Event;

public class ForgeEventFactory {
    /** DENY: false, ALLOW: true, DEFAULT: the level's mobGriefing rule. */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        // A null entity is still posted here, while Forge returns the mobGriefing rule without
        // posting.
        EntityMobGriefingEvent e = new EntityMobGriefingEvent(entity);
        MinecraftForge.EVENT_BUS.post(e);
        return e.getResult() == Event.Result.DEFAULT ? level.mobGriefing : e.getResult() == Event.Result.ALLOW;
    }
}
