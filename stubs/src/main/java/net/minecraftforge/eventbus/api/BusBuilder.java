// Stand-in for Forge's EventBus: listeners by event type and priority, static or instance @SubscribeEvent methods, cancel.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public final class BusBuilder implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, long order) {}

    private final List<Listener> listeners = new ArrayList<>();
    private long order;

    /**
     * This returns a ready bus, whereas Forge's builder() returns a BusBuilder whose build() makes
     * the bus.
     */
    public static IEventBus builder() { return new BusBuilder(); }

    @Override public <T extends Event> void addListener(Consumer<T> consumer) { addListener(EventPriority.NORMAL, consumer); }
    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) { addListener(priority, false, (Class<T>) eventTypeOf(consumer), consumer); }

    @Override @SuppressWarnings("unchecked")
    public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        listeners.add(new Listener(priority, receiveCanceled, type, e -> consumer.accept((T) e), order++));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        boolean any = false;
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            Object instance = statics ? null : target;
            addListener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0].asSubclass(Event.class), e -> invoke(m, instance, e));
            any = true;
        }
        if (!any) throw new IllegalArgumentException(cls + " has no @SubscribeEvent methods, but register was called anyway");
    }

    private static void invoke(Method m, Object instance, Event e) {
        try { m.invoke(instance, e); }
        catch (java.lang.reflect.InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException re) throw re;
            if (ex.getCause() instanceof Error err) throw err;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) { throw new RuntimeException(ex); }
    }

    @Override
    public boolean post(Event event) {
        List<Listener> matching;
        synchronized (this) {
            matching = new ArrayList<>();
            for (Listener l : listeners) if (l.type.isInstance(event)) matching.add(l);
        }
        matching.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
        for (Listener l : matching) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }

    // The event type of a listener given as a method reference or lambda, as Forge's bus reads it.
    private static Class<?> eventTypeOf(Consumer<?> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot tell the event type of listener " + consumer);
        return type;
    }
}
