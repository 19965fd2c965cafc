package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces AdGetAdsUseCaseImpl, pulling one AdRepository from the provider per get().
 */
public final class AdGetAdsUseCaseImpl_Factory2 implements Factory {
    private final Provider repositoryProvider;

    public AdGetAdsUseCaseImpl_Factory2(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdGetAdsUseCaseImpl_Factory2 create(Provider<AdRepository> provider) {
        return new AdGetAdsUseCaseImpl_Factory2(provider);
    }

    public static AdGetAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new AdGetAdsUseCaseImpl(adRepository);
    }

    @Override
    public AdGetAdsUseCaseImpl get() {
        // A new instance every call. The raw Provider field makes the cast necessary.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
