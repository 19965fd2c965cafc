/*
 * Dagger factory that creates DeactivateAllAdsUseCaseImpl from an AdRepository resolved by its
 * provider.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeactivateAllAdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public DeactivateAllAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static DeactivateAllAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new DeactivateAllAdsUseCaseImpl_Factory(provider);
    }

    /**
     * Direct construction from a repository; get() uses this same path after resolving one.
     */
    public static DeactivateAllAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new DeactivateAllAdsUseCaseImpl(adRepository);
    }

    @Override
    public DeactivateAllAdsUseCaseImpl get() {
        // The repository is fetched per get(), never stored, so each call returns a distinct use
        // case. The cast relies on the constructor accepting only Provider<AdRepository>.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
