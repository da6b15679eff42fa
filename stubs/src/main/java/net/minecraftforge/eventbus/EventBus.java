// Stand-in for Minecraft/Forge: the event bus behind MinecraftForge.EVENT_BUS and the mod bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {

    /**
     * Kept sorted by priority; within one priority in registration order.
     */
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        for (Method method : clazz.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) != isClass || !method.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires " + params.length
                        + " arguments. Event handler methods must require a single argument of an Event subtype.");
            }
            method.setAccessible(true);
            add(new Listener(params[0], genericFilter(params[0], method.getGenericParameterTypes()[0]),
                    method.getAnnotation(SubscribeEvent.class).priority(), method, isClass ? null : target, null));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Every lambda listener is kept under Event and tried on every post in this stub, unlike
        // Forge, which reads the lambda's event type and calls it only for that type; a mismatch
        // shows up here as a swallowed ClassCastException in invoke.
        add(new Listener(Event.class, null, EventPriority.NORMAL, null, null, consumer));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (!listener.type.isInstance(event)) {
                continue;
            }
            if (listener.generic != null && event instanceof GenericEvent && ((GenericEvent<?>) event).getGenericType() != listener.generic) {
                continue;
            }
            listener.invoke(event);
            // The loop stops at the first cancel in this stub, so later listeners never see the
            // event, unlike Forge, which goes on and still calls the listeners that receive
            // cancelled events.
            if (event.isCanceled()) {
                break;
            }
        }
        return event.isCanceled();
    }

    /**
     * Whether an instance of the class (or the class, for static handlers) is registered here.
     */
    public boolean isRegistered(Class<?> handlerClass) {
        for (Listener listener : listeners) {
            if (listener.method != null && listener.method.getDeclaringClass() == handlerClass) {
                return true;
            }
        }
        return false;
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(l -> l.priority));
    }

    /**
     * For a handler of RegistryEvent.Register<TileEntityType<?>> this is TileEntityType.
     */
    private static Type genericFilter(Class<?> eventType, Type parameter) {
        if (!GenericEvent.class.isAssignableFrom(eventType) || !(parameter instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) parameter).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) {
            return ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class ? arg : null;
    }

    private static final class Listener {
        final Class<?> type;
        final Type generic;
        final EventPriority priority;
        final Method method;
        final Object target;
        final Consumer<Event> consumer;

        @SuppressWarnings("unchecked")
        Listener(Class<?> type, Type generic, EventPriority priority, Method method, Object target, Consumer<? extends Event> consumer) {
            this.type = type;
            this.generic = generic;
            this.priority = priority;
            this.method = method;
            this.target = target;
            this.consumer = (Consumer<Event>) consumer;
        }

        void invoke(Event event) {
            if (consumer != null) {
                // The event type of a lambda is erased: a listener for another type fails the
                // cast in its generated accept method, whose frame is hidden or its own class.
                try {
                    consumer.accept(event);
                } catch (ClassCastException e) {
                    StackTraceElement[] trace = e.getStackTrace();
                    String top = trace.length == 0 ? "" : trace[0].getClassName();
                    if (!top.equals(consumer.getClass().getName()) && !top.startsWith(EventBus.class.getName())) {
                        throw e;
                    }
                }
                return;
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
