/*
 * Builds a ProfilePaginationItemsListHandler the same way the archive handler factory does. get()
 * reads six providers, casts their values and forwards them to newInstance, which constructs a new
 * handler on every call. Two differences matter when editing. The filter use case comes before the
 * profile search use case in every parameter list. The last dependency is a DeeplinkHandler rather
 * than DeepLinkOperations2.
 */
package classifieds.yalla.profile_presentation.handler;

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase;
import classifieds.yalla.features.ad.AdMapper;
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase;
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase;

import payment.ProfilePaymentFeaturesOperationProvider;

import app.user.query.DeeplinkHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfilePaginationItemsListHandlerFactory implements Factory {
    private final Provider filterUseCaseProvider;
    private final Provider itemsProvider;
    private final Provider mapperProvider;
    private final Provider profileUseCaseProvider;
    /**
     * Holds the deepLink provider; get() casts its value to DeeplinkHandler, while itemsProvider's
     * value is cast to ProfilePaymentFeaturesOperationProvider.
     */
    private final Provider schedulerProvider;
    private final Provider useCaseProvider;

    /**
     * filterOperationProvider comes before profile here, the reverse of the archive factory.
     * Swapping them still compiles, since all are Provider, and breaks only when get() runs.
     */
    public ProfilePaginationItemsListHandlerFactory(Provider useCase, Provider mapper, Provider items, Provider filterOperationProvider, Provider profile, Provider deepLink) {
        this.useCaseProvider = useCase;
        this.mapperProvider = mapper;
        this.itemsProvider = items;
        this.filterUseCaseProvider = filterOperationProvider;
        this.profileUseCaseProvider = profile;
        this.schedulerProvider = deepLink;
    }

    public static ProfilePaginationItemsListHandlerFactory create(Provider useCase, Provider mapper, Provider items, Provider filterOperationProvider, Provider profile, Provider deepLink) {
        return new ProfilePaginationItemsListHandlerFactory(useCase, mapper, items, filterOperationProvider, profile, deepLink);
    }

    public static ProfilePaginationItemsListHandler newInstance(AdGetAdsUseCase useCase, AdMapper mapper, ProfilePaymentFeaturesOperationProvider items, FilterSaveFilterDtoUseCase filterOperationProvider, ProfileSearchUseCase profile, DeeplinkHandler deepLink) {
        return new ProfilePaginationItemsListHandler(useCase, mapper, items, filterOperationProvider, profile, deepLink);
    }

    @Override
    public ProfilePaginationItemsListHandler get() {
        // Reads the six providers left to right in constructor order, filterUseCaseProvider before
        // profileUseCaseProvider to match the handler constructor; a provider bound to the wrong
        // type throws ClassCastException here before any handler is built.
        return newInstance((AdGetAdsUseCase) this.useCaseProvider.get(), (AdMapper) this.mapperProvider.get(), (ProfilePaymentFeaturesOperationProvider) this.itemsProvider.get(), (FilterSaveFilterDtoUseCase) this.filterUseCaseProvider.get(), (ProfileSearchUseCase) this.profileUseCaseProvider.get(), (DeeplinkHandler) this.schedulerProvider.get());
    }
}
