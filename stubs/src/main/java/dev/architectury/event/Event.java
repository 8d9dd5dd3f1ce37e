// Stand-in for Architectury's Event: listeners called in registration order through one invoker.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    private Event(Class<T> type) {
        this.invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            for (T listener : listeners) {
                method.invoke(listener, args);
            }
            return null;
        });
    }

    /**
     * Architectury puts createLoop on EventFactory, and its Event can also unregister listeners,
     * which this stub cannot.
     */
    public static <T> Event<T> createLoop(Class<T> type) {
        return new Event<>(type);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
