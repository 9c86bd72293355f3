/*
 * Three modes a tamed mob cycles through, each with its own translation key.
 */
package com.example.mobtamer;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** Behaviour of a tamed mob. */
public enum TameMode {
    FOLLOW,
    WAIT,
    PATROL;

    public TameMode next() {
        // Wraps around: PATROL (index 2) gives (2+1)%3 = 0, FOLLOW.
        return values()[(ordinal() + 1) % values().length];
    }

    public static TameMode byId(int id) {
        TameMode[] values = values();
        // Out-of-range ids such as -1 or 3 fall back to FOLLOW.
        return id >= 0 && id < values.length ? values[id] : FOLLOW;
    }

    public Component displayName() {
        return Component.m_237115_("mode.mobtamer." + name().toLowerCase(Locale.ROOT));
    }
}
