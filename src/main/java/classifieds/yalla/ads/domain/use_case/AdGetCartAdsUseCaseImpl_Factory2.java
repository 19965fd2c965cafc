package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Both get() and newInstance return CleanFavoritesUseCaseImpl built on one AdRepository.
 */
public final class AdGetCartAdsUseCaseImpl_Factory2 implements Factory {
    private final Provider repositoryProvider;

    public AdGetCartAdsUseCaseImpl_Factory2(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdGetCartAdsUseCaseImpl_Factory2 create(Provider<AdRepository> provider) {
        return new AdGetCartAdsUseCaseImpl_Factory2(provider);
    }

    public static CleanFavoritesUseCaseImpl newInstance(AdRepository adRepository) {
        return new CleanFavoritesUseCaseImpl(adRepository);
    }

    @Override
    public CleanFavoritesUseCaseImpl get() {
        // Each call constructs a new instance. A wrong provider type fails at this cast.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
