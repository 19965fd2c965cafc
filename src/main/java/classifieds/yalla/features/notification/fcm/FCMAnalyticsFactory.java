/*
 * Dagger factory that builds a new FCMAnalytics on every get call, from a CompositeAnalytics and
 * CoroutineDispatchers pulled from two providers.
 */
package classifieds.yalla.features.notification.fcm;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FCMAnalyticsFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public FCMAnalyticsFactory(Provider provider, Provider provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static FCMAnalyticsFactory create(Provider provider, Provider provider2) {
        return new FCMAnalyticsFactory(provider, provider2);
    }

    public static FCMAnalytics newInstance(CompositeAnalytics compositeAnalytics, CoroutineDispatchers coroutineDispatchers) {
        return new FCMAnalytics(compositeAnalytics, coroutineDispatchers);
    }

    @Override
    public FCMAnalytics get() {
        // Provider order matters. The first provider must yield CompositeAnalytics and the second
        // CoroutineDispatchers, or the cast throws ClassCastException.
        return newInstance((CompositeAnalytics) this.firstProvider.get(), (CoroutineDispatchers) this.secondProvider.get());
    }
}
