// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);
    <T extends Event> void addListener(Consumer<T> listener);
    /** True when the event was cancelled. */
    boolean post(Event event);
}
