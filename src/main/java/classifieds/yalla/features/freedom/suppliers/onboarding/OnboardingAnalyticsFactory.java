/*
 * Dagger factory for OnboardingAnalytics: each get takes a CompositeAnalytics from the stored
 * provider, casts it and passes it to newInstance, so every call yields a new object. newInstance
 * also works without a provider.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingAnalyticsFactory implements Factory {
    private final Provider storageProvider;

    public OnboardingAnalyticsFactory(Provider provider) {
        this.storageProvider = provider;
    }

    public static OnboardingAnalyticsFactory create(Provider provider) {
        return new OnboardingAnalyticsFactory(provider);
    }

    public static OnboardingAnalytics newInstance(CompositeAnalytics storage) {
        return new OnboardingAnalytics(storage);
    }

    @Override
    public OnboardingAnalytics get() {
        return newInstance((CompositeAnalytics)storageProvider.get());
    }
}
