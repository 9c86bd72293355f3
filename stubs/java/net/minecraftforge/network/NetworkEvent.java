// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        /** The stand-in has one thread: the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
        /**
         * Does nothing here; Forge records the flag.
         */
        public void setPacketHandled(boolean value) {}
    }
}
