package classifieds.yalla.privalio.pagination;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.privalio.mapper.AdMapper;

import inject.Factory;
import inject.Provider2;

/**
 * Builds AdPaginationGetItemsListUseCase from the ads use case and AdMapper. get() creates a new
 * instance on every call.
 */
public final class AdPaginationGetItemsListUseCaseFactory implements Factory {
    private final Provider2 adMapperProvider;
    private final Provider2 getAdsUseCaseProvider;

    public AdPaginationGetItemsListUseCaseFactory(Provider2 getAdsUseCaseProvider, Provider2 adMapperProvider) {
        this.getAdsUseCaseProvider = getAdsUseCaseProvider;
        this.adMapperProvider = adMapperProvider;
    }

    public static AdPaginationGetItemsListUseCaseFactory create(Provider2 getAdsUseCaseProvider, Provider2 adMapperProvider) {
        return new AdPaginationGetItemsListUseCaseFactory(getAdsUseCaseProvider, adMapperProvider);
    }

    public static AdPaginationGetItemsListUseCase newInstance(AdGetAdsUseCase adGetAdsUseCase, AdMapper adMapper) {
        return new AdPaginationGetItemsListUseCase(adGetAdsUseCase, adMapper);
    }

    @Override // inject.Provider2
    public AdPaginationGetItemsListUseCase get() {
        // The ads use case provider is called before the mapper provider. A value of another type
        // throws ClassCastException.
        return newInstance((AdGetAdsUseCase) this.getAdsUseCaseProvider.get(), (AdMapper) this.adMapperProvider.get());
    }
}
