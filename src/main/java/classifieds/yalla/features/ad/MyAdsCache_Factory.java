/*
 * Builds MyAdsCache for Dagger: get() asks the event bus provider for a bus on each call and
 * passes it to newInstance, which constructs a new cache.
 */
package classifieds.yalla.features.ad;

import classifieds.yalla.event_bus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The type built here is MyAdsCache, which needs only the event bus.
 */
public final class MyAdsCache_Factory implements Factory<MyAdsCache> {
    private final Provider<EventBus> eventBusProvider;

    public MyAdsCache_Factory(Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static MyAdsCache_Factory create(Provider<EventBus> eventBusProvider) {
        return new MyAdsCache_Factory(eventBusProvider);
    }

    public static MyAdsCache newInstance(EventBus eventBus) {
        return new MyAdsCache(eventBus);
    }

    @Override
    public MyAdsCache get() {
        // Nothing is kept between calls, so two calls give two caches.
        return newInstance(eventBusProvider.get());
    }
}
