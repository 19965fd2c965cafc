/*
 * Dagger factory that produces AdGetAdsUseCaseImpl instances, each built around the AdRepository
 * the provider returns.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdGetAdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AdGetAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdGetAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AdGetAdsUseCaseImpl_Factory(provider);
    }

    /**
     * Builds the use case straight from a given repository; get() delegates here after resolving
     * one.
     */
    public static AdGetAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new AdGetAdsUseCaseImpl(adRepository);
    }

    @Override
    public AdGetAdsUseCaseImpl get() {
        // The provider is consulted per call rather than once, so every get() returns a new
        // instance built around whatever repository the provider yields at that moment.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
