/*
 * Dagger factory for GetRecommendationsUseCaseImpl. It holds only the AdRepository provider passed
 * to create or the constructor. Get resolves that provider on each call, casts the result to
 * AdRepository and passes it to newInstance, so two get calls produce two separate use case
 * objects.
 */
package classifieds.yalla.ads.domain.use_case;

import classifieds.yalla.ads.data.repository.AdRepository;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRecommendationsUseCaseImpl_Factory implements Factory {
    private final Provider repositoryProvider;

    public GetRecommendationsUseCaseImpl_Factory(Provider<AdRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static GetRecommendationsUseCaseImpl_Factory create(Provider<AdRepository> provider) {
        return new GetRecommendationsUseCaseImpl_Factory(provider);
    }

    public static GetRecommendationsUseCaseImpl newInstance(AdRepository adRepository) {
        return new GetRecommendationsUseCaseImpl(adRepository);
    }

    @Override
    public GetRecommendationsUseCaseImpl get() {
        return newInstance((AdRepository) this.repositoryProvider.get());
    }
}
