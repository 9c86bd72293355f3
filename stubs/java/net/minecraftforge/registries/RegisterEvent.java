// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted once on each mod bus: every deferred entry is created then. */
public class RegisterEvent extends Event {}
