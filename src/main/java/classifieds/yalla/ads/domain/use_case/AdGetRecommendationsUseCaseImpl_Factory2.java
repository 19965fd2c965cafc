package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Both get() and newInstance return DeactivateAllAdsUseCaseImpl built on one AdRepository.
 */
public final class AdGetRecommendationsUseCaseImpl_Factory2 implements Factory {
    private final Provider repositoryProvider;

    public AdGetRecommendationsUseCaseImpl_Factory2(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdGetRecommendationsUseCaseImpl_Factory2 create(Provider<AdRepository> provider) {
        return new AdGetRecommendationsUseCaseImpl_Factory2(provider);
    }

    public static DeactivateAllAdsUseCaseImpl newInstance(AdRepository adRepository) {
        return new DeactivateAllAdsUseCaseImpl(adRepository);
    }

    @Override
    public DeactivateAllAdsUseCaseImpl get() {
        // Fetches a repository and builds a separate instance per call. A non-AdRepository fails
        // at this cast.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
