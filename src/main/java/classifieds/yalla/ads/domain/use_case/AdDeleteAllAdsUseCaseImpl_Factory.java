/*
 * Dagger factory for AdDeleteAllAdsUseCaseImpl, which takes its AdRepository from a provider when
 * an instance is requested.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdDeleteAllAdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AdDeleteAllAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdDeleteAllAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AdDeleteAllAdsUseCaseImpl_Factory(provider);
    }

    /**
     * This is the direct construction path, and get() also uses it, so both routes produce the
     * same wiring.
     */
    public static AdDeleteAllAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new AdDeleteAllAdsUseCaseImpl(adRepository);
    }

    @Override
    public AdDeleteAllAdsUseCaseImpl get() {
        // Each get() asks the provider again and returns a fresh use case. The raw field is cast
        // back to AdRepository, which is what the constructor's typed parameter accepted.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
