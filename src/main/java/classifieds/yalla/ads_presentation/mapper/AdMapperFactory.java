/*
 * Dagger factory that produces AdMapper from five sources: the ad recommendations repository,
 * keyword search, localized resources, the home feed API and an ads loader. The providers stay
 * unresolved until get(). get() reads each one, casts it to the matching AdMapper constructor type
 * and calls newInstance, returning a new mapper on each call.
 */
package classifieds.yalla.ads_presentation.mapper;

import recommendations.AdRecommendationsRepository;

import app.ads.AdKeywordSearch;
import app.ads.AdsLoader;
import app.ads.HomeFeedApi;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdMapperFactory implements Factory {
    /**
     * Declared alphabetically; only the constructor assignments decide which argument each field
     * holds.
     */
    private final Provider adsLoaderProvider;
    private final Provider homeFeedApiProvider;
    private final Provider keywordSearchProvider;
    private final Provider localizedResourcesProvider;
    private final Provider recommendationsRepositoryProvider;

    /**
     * Argument order here, in create and in newInstance is: recommendations, keyword search,
     * localized resources, home feed, ads loader. All are Provider, so a swap still compiles.
     */
    public AdMapperFactory(Provider recommendationsRepositoryProvider, Provider keywordSearchProvider, Provider localizedResourcesProvider, Provider homeFeedApiProvider, Provider adsLoaderProvider) {
        this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
        this.keywordSearchProvider = keywordSearchProvider;
        this.localizedResourcesProvider = localizedResourcesProvider;
        this.homeFeedApiProvider = homeFeedApiProvider;
        this.adsLoaderProvider = adsLoaderProvider;
    }

    public static AdMapperFactory create(Provider recommendationsRepositoryProvider, Provider keywordSearchProvider, Provider localizedResourcesProvider, Provider homeFeedApiProvider, Provider adsLoaderProvider) {
        return new AdMapperFactory(recommendationsRepositoryProvider, keywordSearchProvider, localizedResourcesProvider, homeFeedApiProvider, adsLoaderProvider);
    }

    /**
     * Plain constructor call with no provider involved; its parameter types are the targets of the
     * casts in get().
     */
    public static AdMapper newInstance(AdRecommendationsRepository adRecommendationsRepository, AdKeywordSearch adKeywordSearch, LocalizedResources localizedResources, HomeFeedApi homeFeedApi, AdsLoader adsLoader) {
        return new AdMapper(adRecommendationsRepository, adKeywordSearch, localizedResources, homeFeedApi, adsLoader);
    }

    @Override // dagger.internal.Provider
    public AdMapper get() {
        // Arguments are evaluated left to right, so the providers are asked in argument order,
        // recommendations first; if one throws, the later ones are never asked.
        return newInstance((AdRecommendationsRepository) this.recommendationsRepositoryProvider.get(), (AdKeywordSearch) this.keywordSearchProvider.get(), (LocalizedResources) this.localizedResourcesProvider.get(), (HomeFeedApi) this.homeFeedApiProvider.get(), (AdsLoader) this.adsLoaderProvider.get());
    }
}
