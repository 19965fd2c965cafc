/*
 * Dagger factory that wires an AdRepository from its provider into a new
 * AdGetCartFeedAdsUseCaseImpl.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdGetCartFeedAdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AdGetCartFeedAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdGetCartFeedAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AdGetCartFeedAdsUseCaseImpl_Factory(provider);
    }

    /**
     * Static construction path for callers that already have a repository; get() reuses it, so
     * both paths build the use case the same way.
     */
    public static AdGetCartFeedAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new AdGetCartFeedAdsUseCaseImpl(adRepository);
    }

    @Override
    public AdGetCartFeedAdsUseCaseImpl get() {
        // Resolves the repository lazily on each get() and returns a new use case each time. The
        // cast is valid because the field is only set from a Provider<AdRepository>.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
