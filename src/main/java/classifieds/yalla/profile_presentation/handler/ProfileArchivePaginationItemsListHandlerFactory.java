/*
 * Builds a ProfileArchivePaginationItemsListHandler from six dependencies, each held as a Dagger
 * Provider. create and the constructor only store the providers and fetch nothing. get() reads
 * every provider once, casts each value and passes them to newInstance, which calls the handler
 * constructor, so each get() yields a new handler. newInstance can also be called directly with
 * ready, typed objects, bypassing the providers.
 */
package classifieds.yalla.profile_presentation.handler;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase;

import payment.ProfilePaymentFeaturesOperationProvider;

import linkparsing.DeepLinkOperations2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileArchivePaginationItemsListHandlerFactory implements Factory {
    private final Provider itemsProvider;
    private final Provider mapperProvider;
    private final Provider profileUseCaseProvider;
    /**
     * schedulerProvider holds the deepLink provider, and get() casts its value to
     * DeepLinkOperations2; likewise itemsProvider yields ProfilePaymentFeaturesOperationProvider,
     * not a list of items.
     */
    private final Provider schedulerProvider;
    private final Provider useCaseProvider;
    private final Provider filterUseCaseProvider;

    /**
     * The order is useCase, mapper, items, profile, filterOperationProvider, deepLink, and create,
     * newInstance and get() use the same order. All six are raw Provider, so a different order
     * compiles and fails only as a ClassCastException when get() casts.
     */
    public ProfileArchivePaginationItemsListHandlerFactory(Provider useCase, Provider mapper, Provider items, Provider profile, Provider filterOperationProvider, Provider deepLink) {
        this.useCaseProvider = useCase;
        this.mapperProvider = mapper;
        this.itemsProvider = items;
        this.profileUseCaseProvider = profile;
        this.filterUseCaseProvider = filterOperationProvider;
        this.schedulerProvider = deepLink;
    }

    public static ProfileArchivePaginationItemsListHandlerFactory create(Provider useCase, Provider mapper, Provider items, Provider profile, Provider filterOperationProvider, Provider deepLink) {
        return new ProfileArchivePaginationItemsListHandlerFactory(useCase, mapper, items, profile, filterOperationProvider, deepLink);
    }

    public static ProfileArchivePaginationItemsListHandler newInstance(AdGetAdsUseCase useCase, AdMapper mapper, ProfilePaymentFeaturesOperationProvider items, ProfileSearchUseCase profile, FilterSaveFilterDtoUseCase filterOperationProvider, DeepLinkOperations2 deepLink) {
        return new ProfileArchivePaginationItemsListHandler(useCase, mapper, items, profile, filterOperationProvider, deepLink);
    }

    @Override
    public ProfileArchivePaginationItemsListHandler get() {
        return newInstance((AdGetAdsUseCase) this.useCaseProvider.get(), (AdMapper) this.mapperProvider.get(), (ProfilePaymentFeaturesOperationProvider) this.itemsProvider.get(), (ProfileSearchUseCase) this.profileUseCaseProvider.get(), (FilterSaveFilterDtoUseCase) this.filterUseCaseProvider.get(), (DeepLinkOperations2) this.schedulerProvider.get());
    }
}
