/*
 * Dagger factory for AdPaginationGetItemsListUseCase that combines the ads-fetching use case with
 * an AdMapper. Providers are stored as given and only resolved in get(), which builds a new use
 * case on each call through newInstance.
 */
package classifieds.yalla.ads_presentation.pagination;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.features.ad.AdMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdPaginationGetItemsListUseCaseFactory implements Factory {
    private final Provider adMapperProvider;
    private final Provider getAdsUseCaseProvider;

    public AdPaginationGetItemsListUseCaseFactory(Provider getAdsUseCaseProvider, Provider adMapperProvider) {
        this.getAdsUseCaseProvider = getAdsUseCaseProvider;
        this.adMapperProvider = adMapperProvider;
    }

    public static AdPaginationGetItemsListUseCaseFactory create(Provider getAdsUseCaseProvider, Provider adMapperProvider) {
        return new AdPaginationGetItemsListUseCaseFactory(getAdsUseCaseProvider, adMapperProvider);
    }

    public static AdPaginationGetItemsListUseCase newInstance(AdGetAdsUseCase adGetAdsUseCase, AdMapper adMapper) {
        return new AdPaginationGetItemsListUseCase(adGetAdsUseCase, adMapper);
    }

    @Override // dagger.internal.Provider
    public AdPaginationGetItemsListUseCase get() {
        // The order matters here: the first provider must yield AdGetAdsUseCase and the second
        // AdMapper, or the unchecked cast throws ClassCastException.
        return newInstance((AdGetAdsUseCase) this.getAdsUseCaseProvider.get(), (AdMapper) this.adMapperProvider.get());
    }
}
