package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Both get() and newInstance return DeleteAdUseCaseImpl instances built on one AdRepository.
 */
public final class AdDeactivateAllAdsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public AdDeactivateAllAdsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static AdDeactivateAllAdsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new AdDeactivateAllAdsUseCaseImpl_Factory(provider);
    }

    public static DeleteAdUseCaseImpl newInstance(AdRepository adRepository) {
        return new DeleteAdUseCaseImpl(adRepository);
    }

    @Override
    public DeleteAdUseCaseImpl get() {
        // Builds a fresh instance per call. A provider yielding a non-AdRepository fails here with
        // ClassCastException.
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
