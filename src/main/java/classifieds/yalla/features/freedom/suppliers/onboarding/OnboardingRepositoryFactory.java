package classifieds.yalla.features.freedom.suppliers.onboarding;

import analytics.CompositeAnalytics;

import di.Factory;
import di.Provider2;

/**
 * It produces OnboardingAnalytics, not a repository, built over a CompositeAnalytics.
 */
public final class OnboardingRepositoryFactory implements Factory {
    private final Provider2 storageProvider;

    public OnboardingRepositoryFactory(Provider2 provider) {
        this.storageProvider = provider;
    }

    public static OnboardingRepositoryFactory create(Provider2 provider) {
        return new OnboardingRepositoryFactory(provider);
    }

    public static OnboardingAnalytics newInstance(CompositeAnalytics storage) {
        return new OnboardingAnalytics(storage);
    }

    @Override
    public OnboardingAnalytics get() {
        // Constructs a new analytics object on each call.
        return newInstance((CompositeAnalytics)storageProvider.get());
    }
}
