package classifieds.yalla.privalio.mapper;

import recommendations.AdRecommendationsRepository;

import app.ads.AdKeywordSearch;
import app.ads.AdsLoader;
import app.ads.HomeFeedApi;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Factory;
import inject.Provider2;

/**
 * Builds AdMapper from five providers. get() creates a new AdMapper on every call.
 */
public final class AdMapperFactory implements Factory {
    private final Provider2 adsLoaderProvider;
    private final Provider2 homeFeedApiProvider;
    private final Provider2 keywordSearchProvider;
    private final Provider2 localizedResourcesProvider;
    private final Provider2 recommendationsRepositoryProvider;

    /**
     * Argument order here, in create and in newInstance is: recommendations, keyword search,
     * localized resources, home feed, ads loader. All are Provider2, so a swap still compiles.
     */
    public AdMapperFactory(Provider2 recommendationsRepositoryProvider, Provider2 keywordSearchProvider, Provider2 localizedResourcesProvider, Provider2 homeFeedApiProvider, Provider2 adsLoaderProvider) {
        this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
        this.keywordSearchProvider = keywordSearchProvider;
        this.localizedResourcesProvider = localizedResourcesProvider;
        this.homeFeedApiProvider = homeFeedApiProvider;
        this.adsLoaderProvider = adsLoaderProvider;
    }

    public static AdMapperFactory create(Provider2 recommendationsRepositoryProvider, Provider2 keywordSearchProvider, Provider2 localizedResourcesProvider, Provider2 homeFeedApiProvider, Provider2 adsLoaderProvider) {
        return new AdMapperFactory(recommendationsRepositoryProvider, keywordSearchProvider, localizedResourcesProvider, homeFeedApiProvider, adsLoaderProvider);
    }

    public static AdMapper newInstance(AdRecommendationsRepository adRecommendationsRepository, AdKeywordSearch adKeywordSearch, LocalizedResources localizedResources, HomeFeedApi homeFeedApi, AdsLoader adsLoader) {
        return new AdMapper(adRecommendationsRepository, adKeywordSearch, localizedResources, homeFeedApi, adsLoader);
    }

    @Override // inject.Provider2
    public AdMapper get() {
        // Providers are queried left to right. A value of another type throws ClassCastException
        // at its cast.
        return newInstance((AdRecommendationsRepository) this.recommendationsRepositoryProvider.get(), (AdKeywordSearch) this.keywordSearchProvider.get(), (LocalizedResources) this.localizedResourcesProvider.get(), (HomeFeedApi) this.homeFeedApiProvider.get(), (AdsLoader) this.adsLoaderProvider.get());
    }
}
