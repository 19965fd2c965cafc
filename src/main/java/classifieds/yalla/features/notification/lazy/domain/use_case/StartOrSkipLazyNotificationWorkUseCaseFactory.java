/*
 * Dagger factory for StartOrSkipLazyNotificationWorkUseCase. On every get call it combines a lazy
 * notification repository, the country manager and the composite feature flag resolver into a new
 * use case.
 */
package classifieds.yalla.features.notification.lazy.domain.use_case;

import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.location.CountryManager;

import app.cache.store.LazyNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StartOrSkipLazyNotificationWorkUseCaseFactory implements Factory {
    /**
     * workerProvider supplies the LazyNotificationRepository, which is the first constructor
     * argument.
     */
    private final Provider workerProvider;
    private final Provider countryManagerProvider;
    private final Provider flagResolverProvider;

    public StartOrSkipLazyNotificationWorkUseCaseFactory(Provider provider, Provider provider2, Provider provider3) {
        this.workerProvider = provider;
        this.countryManagerProvider = provider2;
        this.flagResolverProvider = provider3;
    }

    public static StartOrSkipLazyNotificationWorkUseCaseFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new StartOrSkipLazyNotificationWorkUseCaseFactory(provider, provider2, provider3);
    }

    public static StartOrSkipLazyNotificationWorkUseCase newInstance(LazyNotificationRepository lazyNotificationRepository, CountryManager countryManager, CompositeFlagStateResolver compositeFlagStateResolver) {
        return new StartOrSkipLazyNotificationWorkUseCase(lazyNotificationRepository, countryManager, compositeFlagStateResolver);
    }

    @Override
    public StartOrSkipLazyNotificationWorkUseCase get() {
        // Providers are read in constructor order, each asked once per get. Repeated calls
        // therefore give fresh use cases whose dependencies are whatever each provider returns at
        // that moment.
        return newInstance((LazyNotificationRepository) this.workerProvider.get(), (CountryManager) this.countryManagerProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get());
    }
}
