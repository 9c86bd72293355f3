package com.example.mobtamer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caché en el cliente del dueño y el modo de cada mob domesticado, indexada por id de entidad.
 */
public final class TameClientCache {

    public record Entry(UUID owner, TameMode mode) {}

    /**
     * Concurrent map, so network-thread updates and render-thread reads can happen together.
     */
    private static final Map<Integer, Entry> MAP = new ConcurrentHashMap<>();

    /**
     * A null owner means the mob is no longer tamed, so its entry is dropped instead of storing a
     * null owner.
     */
    public static void put(int entityId, UUID owner, TameMode mode) {
        if (owner == null) {
            MAP.remove(entityId);
        } else {
            MAP.put(entityId, new Entry(owner, mode));
        }
    }

    public static Entry get(int entityId) {
        return MAP.get(entityId);
    }

    public static void remove(int entityId) {
        MAP.remove(entityId);
    }

    private TameClientCache() {}
}
