// Stand-in for Forge's BusBuilder: builds an event bus that dispatches by reflection.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public final class BusBuilder {
    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public IEventBus build() {
        return new Bus();
    }

    private record Listener(Class<?> type, Type generic, EventPriority priority, Consumer<Event> call) {}

    private static final class Bus implements IEventBus {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void register(Object target) {
            boolean isClass = target instanceof Class<?>;
            for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                Class<?> type = m.getParameterCount() == 1 ? m.getParameterTypes()[0] : null;
                if (type == null || !Event.class.isAssignableFrom(type))
                    throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
                Type generic = null;
                if (GenericEvent.class.isAssignableFrom(type) && m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                    generic = p.getActualTypeArguments()[0];
                    if (generic instanceof ParameterizedType raw) generic = raw.getRawType();
                    if (!(generic instanceof Class)) generic = null;
                }
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(new Listener(type, generic, sub.priority(), e -> {
                    try {
                        m.invoke(receiver, e);
                    } catch (InvocationTargetException x) {
                        if (x.getCause() instanceof RuntimeException r) throw r;
                        if (x.getCause() instanceof Error r) throw r;
                        throw new RuntimeException(x.getCause());
                    } catch (IllegalAccessException x) {
                        throw new IllegalStateException(x);
                    }
                }));
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Consumer<T> consumer) {
            Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, consumer.getClass())[0];
            if (type == TypeResolver.Unknown.class)
                throw new IllegalStateException("Failed to resolve the event type of " + consumer);
            add(new Listener(type, null, EventPriority.NORMAL, (Consumer<Event>) consumer));
        }

        private synchronized void add(Listener l) {
            int i = 0;
            while (i < listeners.size() && listeners.get(i).priority().compareTo(l.priority()) <= 0) i++;
            listeners.add(i, l);
        }

        @Override
        public boolean post(Event event) {
            for (Listener l : listeners) {
                // Stops at the first cancellation, so no later listener runs; Forge still calls
                // listeners whose annotation sets receiveCanceled.
                if (event.isCanceled()) break;
                if (l.type().isInstance(event) && (l.generic() == null
                        || event instanceof GenericEvent<?> g && g.getGenericType() == l.generic()))
                    l.call().accept(event);
            }
            return event.isCanceled();
        }
    }
}
