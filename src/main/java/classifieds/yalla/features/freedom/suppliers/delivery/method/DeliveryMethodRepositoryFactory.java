package classifieds.yalla.features.freedom.suppliers.delivery.method;

import analytics.CompositeAnalytics;

import di.Factory;
import di.Provider2;

/**
 * It produces DeliveryMethodAnalytics, not a repository, built over a CompositeAnalytics.
 */
public final class DeliveryMethodRepositoryFactory implements Factory {
    private final Provider2 storageProvider;

    public DeliveryMethodRepositoryFactory(Provider2 provider) {
        this.storageProvider = provider;
    }

    public static DeliveryMethodRepositoryFactory create(Provider2 provider) {
        return new DeliveryMethodRepositoryFactory(provider);
    }

    public static DeliveryMethodAnalytics newInstance(CompositeAnalytics storage) {
        return new DeliveryMethodAnalytics(storage);
    }

    @Override
    public DeliveryMethodAnalytics get() {
        // A new analytics object is made per call, and the provider must yield CompositeAnalytics.
        return newInstance((CompositeAnalytics)storageProvider.get());
    }
}
