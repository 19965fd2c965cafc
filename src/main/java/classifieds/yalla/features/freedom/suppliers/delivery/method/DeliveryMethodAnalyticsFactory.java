/*
 * Dagger factory for DeliveryMethodAnalytics: each get asks the stored provider for a
 * CompositeAnalytics, casts it and hands it to newInstance, which builds a new object. newInstance
 * can also be called directly when the analytics object is already at hand.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeliveryMethodAnalyticsFactory implements Factory {
    private final Provider storageProvider;

    public DeliveryMethodAnalyticsFactory(Provider provider) {
        this.storageProvider = provider;
    }

    public static DeliveryMethodAnalyticsFactory create(Provider provider) {
        return new DeliveryMethodAnalyticsFactory(provider);
    }

    public static DeliveryMethodAnalytics newInstance(CompositeAnalytics storage) {
        return new DeliveryMethodAnalytics(storage);
    }

    @Override
    public DeliveryMethodAnalytics get() {
        return newInstance((CompositeAnalytics)storageProvider.get());
    }
}
