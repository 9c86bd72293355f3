// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Lacks Minecraft's underwater breathing and loss of air out of water.
 */
public abstract class WaterAnimal extends Mob {
    protected WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) { super(type, level); }
}
