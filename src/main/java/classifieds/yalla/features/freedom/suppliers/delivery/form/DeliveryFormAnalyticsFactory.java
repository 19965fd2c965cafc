/*
 * Builds DeliveryFormAnalytics for injection: get reads three providers, casts their results, and
 * hands them to newInstance, which calls the constructor, so each get call yields a new object.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form;

import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryFormAnalyticsFactory implements Factory {
    /**
     * Field names do not match what the providers yield: this one supplies CompositeAnalytics,
     * dataProvider supplies CoroutineDispatchers, and analyticsProvider supplies AdjustAnalytics,
     * as the casts in get require.
     */
    private final Provider storageProvider;
    private final Provider dataProvider;
    private final Provider analyticsProvider;

    public DeliveryFormAnalyticsFactory(Provider provider, Provider dataProvider, Provider analyticsProvider) {
        this.storageProvider = provider;
        this.dataProvider = dataProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DeliveryFormAnalyticsFactory create(Provider provider, Provider dataProvider, Provider analyticsProvider) {
        return new DeliveryFormAnalyticsFactory(provider, dataProvider, analyticsProvider);
    }

    public static DeliveryFormAnalytics newInstance(CompositeAnalytics storage, CoroutineDispatchers dispatchers, AdjustAnalytics adjustAnalytics) {
        return new DeliveryFormAnalytics(storage, dispatchers, adjustAnalytics);
    }

    @Override
    public DeliveryFormAnalytics get() {
        // The providers are raw types, so a provider wired to the wrong type fails only here, with
        // a ClassCastException.
        return newInstance((CompositeAnalytics)storageProvider.get(), (CoroutineDispatchers)dataProvider.get(), (AdjustAnalytics)analyticsProvider.get());
    }
}
