package classifieds.yalla.profile_presentation.handler;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.privalio.mapper.AdMapper;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase;

import payment.ProfilePaymentFeaturesOperationProvider;

import deeplink.DeepLinkOperations2;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new ProfileArchivePaginationItemsListHandler on every get(). Nothing is cached here, so
 * whether two callers share a handler depends entirely on how this factory is scoped.
 */
public final class ProfileArchivePaginationItemsListHandlerFactory implements c_2 {
    private final f_2 itemsProvider;
    private final f_2 mapperProvider;
    private final f_2 profileUseCaseProvider;
    private final f_2 schedulerProvider;
    private final f_2 useCaseProvider;
    private final f_2 filterUseCaseProvider;

    /**
     * Parameter order differs from ProfilePaginationItemsListHandlerFactory: here profile comes
     * before filterOperationProvider. The deepLink provider is stored in schedulerProvider.
     */
    public ProfileArchivePaginationItemsListHandlerFactory(f_2 useCase, f_2 mapper, f_2 items, f_2 profile, f_2 filterOperationProvider, f_2 deepLink) {
        this.useCaseProvider = useCase;
        this.mapperProvider = mapper;
        this.itemsProvider = items;
        this.profileUseCaseProvider = profile;
        this.filterUseCaseProvider = filterOperationProvider;
        this.schedulerProvider = deepLink;
    }

    public static ProfileArchivePaginationItemsListHandlerFactory create(f_2 useCase, f_2 mapper, f_2 items, f_2 profile, f_2 filterOperationProvider, f_2 deepLink) {
        return new ProfileArchivePaginationItemsListHandlerFactory(useCase, mapper, items, profile, filterOperationProvider, deepLink);
    }

    public static ProfileArchivePaginationItemsListHandler newInstance(AdGetAdsUseCase useCase, AdMapper mapper, ProfilePaymentFeaturesOperationProvider items, ProfileSearchUseCase profile, FilterSaveFilterDtoUseCase filterOperationProvider, DeepLinkOperations2 deepLink) {
        return new ProfileArchivePaginationItemsListHandler(useCase, mapper, items, profile, filterOperationProvider, deepLink);
    }

    @Override
    public ProfileArchivePaginationItemsListHandler get() {
        // Each provider is read once, left to right in argument order. A provider bound to the
        // wrong type compiles fine and fails only here, with ClassCastException.
        return newInstance((AdGetAdsUseCase) this.useCaseProvider.get(), (AdMapper) this.mapperProvider.get(), (ProfilePaymentFeaturesOperationProvider) this.itemsProvider.get(), (ProfileSearchUseCase) this.profileUseCaseProvider.get(), (FilterSaveFilterDtoUseCase) this.filterUseCaseProvider.get(), (DeepLinkOperations2) this.schedulerProvider.get());
    }
}
