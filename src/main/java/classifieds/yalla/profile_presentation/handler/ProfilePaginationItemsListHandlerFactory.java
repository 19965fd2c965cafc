package classifieds.yalla.profile_presentation.handler;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.privalio.mapper.AdMapper;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase;

import payment.ProfilePaymentFeaturesOperationProvider;

import app.user.query.DeeplinkHandler;

import qb.c_2;
import qb.f_2;

/**
 * Same shape as the archive factory, but it takes a DeeplinkHandler instead of DeepLinkOperations2
 * and builds ProfilePaginationItemsListHandler.
 */
public final class ProfilePaginationItemsListHandlerFactory implements c_2 {
    private final f_2 filterUseCaseProvider;
    private final f_2 itemsProvider;
    private final f_2 mapperProvider;
    private final f_2 profileUseCaseProvider;
    private final f_2 schedulerProvider;
    private final f_2 useCaseProvider;

    /**
     * filterOperationProvider comes before profile here, the reverse of the archive factory.
     * Swapping them still compiles, since all are f_2, and breaks only when get() runs.
     */
    public ProfilePaginationItemsListHandlerFactory(f_2 useCase, f_2 mapper, f_2 items, f_2 filterOperationProvider, f_2 profile, f_2 deepLink) {
        this.useCaseProvider = useCase;
        this.mapperProvider = mapper;
        this.itemsProvider = items;
        this.filterUseCaseProvider = filterOperationProvider;
        this.profileUseCaseProvider = profile;
        this.schedulerProvider = deepLink;
    }

    public static ProfilePaginationItemsListHandlerFactory create(f_2 useCase, f_2 mapper, f_2 items, f_2 filterOperationProvider, f_2 profile, f_2 deepLink) {
        return new ProfilePaginationItemsListHandlerFactory(useCase, mapper, items, filterOperationProvider, profile, deepLink);
    }

    public static ProfilePaginationItemsListHandler newInstance(AdGetAdsUseCase useCase, AdMapper mapper, ProfilePaymentFeaturesOperationProvider items, FilterSaveFilterDtoUseCase filterOperationProvider, ProfileSearchUseCase profile, DeeplinkHandler deepLink) {
        return new ProfilePaginationItemsListHandler(useCase, mapper, items, filterOperationProvider, profile, deepLink);
    }

    @Override
    public ProfilePaginationItemsListHandler get() {
        // Returns a new handler per call. The DeeplinkHandler comes from schedulerProvider. No
        // cast is checked until this line runs.
        return newInstance((AdGetAdsUseCase) this.useCaseProvider.get(), (AdMapper) this.mapperProvider.get(), (ProfilePaymentFeaturesOperationProvider) this.itemsProvider.get(), (FilterSaveFilterDtoUseCase) this.filterUseCaseProvider.get(), (ProfileSearchUseCase) this.profileUseCaseProvider.get(), (DeeplinkHandler) this.schedulerProvider.get());
    }
}
