/*
 * Defines the mod's common settings as one Forge config spec: follow and patrol distances, sun
 * protection for tamed undead, healing amount, witch support range and cooldown, griefing, totem
 * capacity and shield blocking. The static initializer defines each value in turn and then freezes
 * them all into SPEC, which the mod class registers. Other code reads the live values through the
 * public handles.
 */
package com.example.mobtamer;

import net.minecraftforge.common.ForgeConfigSpec;

public final class Config {

    /**
     * Assigned only after every value below has been defined, because build() produces the spec
     * from whatever was defined on the builder before it was called.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue PATROL_RADIUS;
    public static final ForgeConfigSpec.IntValue FOLLOW_START;
    public static final ForgeConfigSpec.IntValue FOLLOW_STOP;
    public static final ForgeConfigSpec.IntValue TELEPORT_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue SUN_PROTECTION;
    public static final ForgeConfigSpec.IntValue HEAL_PERCENT;
    public static final ForgeConfigSpec.BooleanValue WITCH_SUPPORT;
    public static final ForgeConfigSpec.IntValue WITCH_RANGE;
    public static final ForgeConfigSpec.IntValue WITCH_COOLDOWN;
    public static final ForgeConfigSpec.BooleanValue TAMED_GRIEFING;
    public static final ForgeConfigSpec.IntValue MAX_TOTEMS;
    public static final ForgeConfigSpec.BooleanValue MOB_SHIELDS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Everything defined until pop() sits under a general section, so the first value's full
        // key is general.patrolRadius.
        b.push("general");

        // defineInRange ties each value to a min..max range, and the default must lie inside it:
        // here 10 within 3..64.
        PATROL_RADIUS = b.comment("Radio máximo (bloques) alrededor del punto de patrulla")
                .defineInRange("patrolRadius", 10, 3, 64);
        FOLLOW_START = b.comment("Distancia a la que el mob empieza a seguirte")
                .defineInRange("followStartDistance", 6, 2, 32);
        FOLLOW_STOP = b.comment("Distancia a la que el mob deja de acercarse")
                .defineInRange("followStopDistance", 3, 1, 16);
        TELEPORT_DISTANCE = b.comment("Distancia a la que el mob se teletransporta junto a ti en modo seguir")
                .defineInRange("teleportDistance", 24, 8, 128);
        SUN_PROTECTION = b.comment("Los no-muertos domesticados no se queman con el sol")
                .define("sunProtection", true);
        HEAL_PERCENT = b.comment("Porcentaje de vida máxima que cura un objeto del tag heals_pets (los de heals_pets_full curan todo)")
                .defineInRange("healPercent", 50, 1, 100);
        WITCH_SUPPORT = b.comment("La bruja domesticada te apoya con efectos (curación, resistencia al fuego, respiración, fuerza)")
                .define("witchSupport", true);
        WITCH_RANGE = b.comment("Distancia máxima (bloques) a la que la bruja puede ayudarte")
                .defineInRange("witchSupportRange", 16, 4, 32);
        // Counted in seconds, not ticks: the default is 30 and the upper bound 600, which is ten
        // minutes.
        WITCH_COOLDOWN = b.comment("Segundos de espera entre usos del mismo tipo de apoyo")
                .defineInRange("witchSupportCooldownSeconds", 30, 5, 600);
        TAMED_GRIEFING = b.comment("Si es false, los mobs domesticados no destruyen bloques (Wither, creeper, enderman...)")
                .define("tamedMobsGriefing", false);
        // A cap per pet, not a global total: with the default of 1, each pet holds a single totem
        // at a time.
        MAX_TOTEMS = b.comment("Tótems de la inmortalidad que puede llevar cada mascota a la vez")
                .defineInRange("maxTotemsPerPet", 1, 1, 9);
        MOB_SHIELDS = b.comment("Los mobs domesticados con escudo en la mano izquierda lo levantan cuando hay peligro")
                .define("mobShieldBlocking", true);

        b.pop();
        // build() comes after pop() so that the pushed section is closed before the spec is
        // frozen.
        SPEC = b.build();
    }

    private Config() {}
}
