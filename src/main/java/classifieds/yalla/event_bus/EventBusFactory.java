/*
 * Dagger factory for the event bus. It has one shared factory instance, but get() and create()
 * return a new EventBusImpl on every call.
 */
package classifieds.yalla.event_bus;

import dagger.internal.Factory;

public final class EventBusFactory implements Factory {

    /**
     * The holder class is loaded on the first getInstance call, which creates the shared factory
     * lazily; the JVM's class initialization makes this thread-safe.
     */
    private static abstract class SingletonHolder {
        static final EventBusFactory INSTANCE = new EventBusFactory();

        private SingletonHolder() {
        }
    }

    public static EventBusFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static EventBusImpl create() {
        return new EventBusImpl();
    }

    @Override
    public EventBusImpl get() {
        return create();
    }
}
