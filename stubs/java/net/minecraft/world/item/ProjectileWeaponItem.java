// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

public class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) { super(properties); }
}
