// Stand-in for Forge's ParallelDispatchEvent: enqueued work runs on the main thread after the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // A throwing runnable escapes runEnqueuedWork here, while in Forge the returned future
        // completes exceptionally.
        work.add(() -> { runnable.run(); done.complete(null); });
        return done;
    }

    public void runEnqueuedWork() { work.forEach(Runnable::run); work.clear(); }
}
