// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Listeners are called in the order they were added, each for the events of its parameter's type. */
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** Registers the static @SubscribeEvent methods of a class, as the loader does for subscribers. */
    @Override
    public void register(Object target) {
        // A target that is not a Class throws here, while Forge also takes instances and registers
        // their non-static methods.
        for (Method m : ((Class<?>) target).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())) {
                listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                    try {
                        m.invoke(null, e);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Event>) listener));
    }

    @Override
    public boolean post(Event event) {
        // A canceled event still reaches later listeners, while Forge skips those not set to
        // receive canceled events.
        for (Listener l : listeners) {
            if (l.type().isInstance(event)) {
                l.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}
