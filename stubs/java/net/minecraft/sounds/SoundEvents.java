// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11675_ = new SoundEvent("item.armor.equip_generic");
    public static final SoundEvent f_11676_ = new SoundEvent("item.armor.equip_gold");
    public static final SoundEvent f_11852_ = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent f_11912_ = new SoundEvent("entity.generic.eat");
    public static final SoundEvent f_12551_ = new SoundEvent("entity.witch.drink");
}
