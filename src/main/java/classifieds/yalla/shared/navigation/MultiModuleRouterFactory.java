/*
 * Builds a MultiModuleRouterImpl from sixteen dependencies, each reached through its own raw
 * Provider. The constructor or create only stores the providers. Each get call pulls one value
 * from every provider, casts it to the type the router expects and hands all of them to
 * newInstance. newInstance can also be called directly when the dependencies are already resolved.
 * The provider fields, the constructor parameters and the newInstance parameters share one
 * positional order. Because every provider is untyped, the compiler cannot catch a swapped pair,
 * and a mismatch only shows up as a ClassCastException inside get.
 */
package classifieds.yalla.shared.navigation;

import app.scope.AppCoroutineScope;

import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase;
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.ad.page.actions.AdActionsReducer;
import classifieds.yalla.features.freedom.FreedomNavigationHandler;
import classifieds.yalla.features.notification.fcm.FCMStorage;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterUseCase;
import classifieds.yalla.loyalty.domain.use_case.GetLoyaltyBalanceUseCase;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyGetLoyaltyEventsUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds only providers and builds no router until get is called, so constructing the factory
 * touches none of the dependencies.
 */
public final class MultiModuleRouterFactory implements Factory {
    /**
     * Each field keeps the provider rather than a resolved value, so dependencies are fetched on
     * every get call instead of when the factory is built.
     */
    private final Provider appRouterProvider;
    private final Provider tabMenuRouterProvider;
    private final Provider eventBusProvider;
    private final Provider businessOperationsProvider;
    private final Provider getCategoryIdUseCaseProvider;
    /**
     * Supplies the LoyaltyGetLoyaltyEventsUseCase, and the next field supplies the
     * GetLoyaltyBalanceUseCase.
     */
    private final Provider loyaltyUseCaseProvider;
    private final Provider loyaltyStatusUseCaseProvider;
    private final Provider freedomNavigationHandlerProvider;
    private final Provider flagStateResolverProvider;
    private final Provider getCategoriesFromIdsUseCaseProvider;
    private final Provider filterUseCaseProvider;
    /**
     * This provider supplies the AppCoroutineScope passed as the router's twelfth argument.
     */
    private final Provider adEventTrackerProvider;
    private final Provider adOperationsProvider;
    private final Provider adActionsReducerProvider;
    /**
     * Supplies the LocalizedResources passed as the router's fifteenth argument.
     */
    private final Provider keyValueStorageProvider;
    private final Provider fcmStorageProvider;

    /**
     * The parameters flagStateResolver, getCategoriesFromIdsUseCase and filterUseCase are
     * providers too and are stored in the matching fields ending in Provider. No provider is
     * called here.
     */
    public MultiModuleRouterFactory(Provider appRouterProvider,
                                    Provider tabMenuRouterProvider,
                                    Provider eventBusProvider,
                                    Provider businessOperationsProvider,
                                    Provider getCategoryIdUseCaseProvider,
                                    Provider loyaltyUseCaseProvider,
                                    Provider loyaltyStatusUseCaseProvider,
                                    Provider freedomNavigationHandlerProvider,
                                    Provider flagStateResolver,
                                    Provider getCategoriesFromIdsUseCase,
                                    Provider filterUseCase,
                                    Provider adEventTrackerProvider,
                                    Provider adOperationsProvider,
                                    Provider adActionsReducerProvider,
                                    Provider keyValueStorageProvider,
                                    Provider fcmStorageProvider) {

        this.appRouterProvider = appRouterProvider;
        this.tabMenuRouterProvider = tabMenuRouterProvider;
        this.eventBusProvider = eventBusProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.getCategoryIdUseCaseProvider = getCategoryIdUseCaseProvider;
        this.loyaltyUseCaseProvider = loyaltyUseCaseProvider;
        this.loyaltyStatusUseCaseProvider = loyaltyStatusUseCaseProvider;
        this.freedomNavigationHandlerProvider = freedomNavigationHandlerProvider;
        this.flagStateResolverProvider = flagStateResolver;
        this.getCategoriesFromIdsUseCaseProvider = getCategoriesFromIdsUseCase;
        this.filterUseCaseProvider = filterUseCase;
        this.adEventTrackerProvider = adEventTrackerProvider;
        this.adOperationsProvider = adOperationsProvider;
        this.adActionsReducerProvider = adActionsReducerProvider;
        this.keyValueStorageProvider = keyValueStorageProvider;
        this.fcmStorageProvider = fcmStorageProvider;
    }

    @Override
    public MultiModuleRouterImpl get() {
        // Each call asks all sixteen providers once, in parameter order, and builds a new router.
        // Whether routers share a dependency depends on how each provider is scoped. A provider
        // that returns the wrong type fails here with a ClassCastException.
        return newInstance(
                (AppRouter) appRouterProvider.get(),
                (TabMenuRouter) tabMenuRouterProvider.get(),
                (EventBus) eventBusProvider.get(),
                (BusinessOperations) businessOperationsProvider.get(),
                (GetCategoryIdUseCase) getCategoryIdUseCaseProvider.get(),
                (LoyaltyGetLoyaltyEventsUseCase) loyaltyUseCaseProvider.get(),
                (GetLoyaltyBalanceUseCase) loyaltyStatusUseCaseProvider.get(),
                (FreedomNavigationHandler) freedomNavigationHandlerProvider.get(),
                (CompositeFlagStateResolver) flagStateResolverProvider.get(),
                (GetCategoriesFromIdsUseCase) getCategoriesFromIdsUseCaseProvider.get(),
                (FilterGetFilterUseCase) filterUseCaseProvider.get(),
                (AppCoroutineScope) adEventTrackerProvider.get(),
                (AdOperations) adOperationsProvider.get(),
                (AdActionsReducer) adActionsReducerProvider.get(),
                (LocalizedResources) keyValueStorageProvider.get(), (FCMStorage) fcmStorageProvider.get()
        );
    }

    /**
     * Static entry point that does the same as the constructor, taking the same providers in the
     * same order.
     */
    public static MultiModuleRouterFactory create(
            Provider appRouterProvider,
            Provider tabMenuRouterProvider,
            Provider eventBusProvider,
            Provider businessOperationsProvider,
            Provider getCategoryIdUseCaseProvider,
            Provider loyaltyUseCaseProvider,
            Provider loyaltyStatusUseCaseProvider,
            Provider freedomNavigationHandlerProvider,
            Provider flagStateResolver,
            Provider getCategoriesFromIdsUseCase,
            Provider filterUseCase,
            Provider adEventTrackerProvider,
            Provider adOperationsProvider,
            Provider adActionsReducerProvider,
            Provider keyValueStorageProvider,
            Provider fcmStorageProvider) {
        return new MultiModuleRouterFactory(appRouterProvider, tabMenuRouterProvider, eventBusProvider,
                businessOperationsProvider, getCategoryIdUseCaseProvider, loyaltyUseCaseProvider,
                loyaltyStatusUseCaseProvider, freedomNavigationHandlerProvider, flagStateResolver,
                getCategoriesFromIdsUseCase, filterUseCase, adEventTrackerProvider,
                adOperationsProvider, adActionsReducerProvider, keyValueStorageProvider,
                fcmStorageProvider);
    }

    /**
     * Builds the router from already resolved dependencies without any provider, and get delegates
     * here so both paths construct it the same way.
     */
    public static MultiModuleRouterImpl newInstance(
            AppRouter appRouter,
            TabMenuRouter tabMenuRouter,
            EventBus eventBus,
            BusinessOperations businessOperations,
            GetCategoryIdUseCase getCategoryIdUseCase,
            LoyaltyGetLoyaltyEventsUseCase loyaltyUseCase,
            GetLoyaltyBalanceUseCase loyaltyStatusUseCase,
            FreedomNavigationHandler freedomNavigationHandler,
            CompositeFlagStateResolver flagStateResolver,
            GetCategoriesFromIdsUseCase getCategoriesFromIdsUseCase,
            FilterGetFilterUseCase filterUseCase,
            AppCoroutineScope adEventTrackerProvider,
            AdOperations adOperations,
            AdActionsReducer adActionsReducer,
            LocalizedResources keyValueStorage,
            FCMStorage fcmStorage) {
        // Arguments are forwarded in declaration order and must match MultiModuleRouterImpl's
        // constructor position by position.
        return new MultiModuleRouterImpl(appRouter, tabMenuRouter, eventBus, businessOperations,
                getCategoryIdUseCase, loyaltyUseCase, loyaltyStatusUseCase, freedomNavigationHandler,
                flagStateResolver, getCategoriesFromIdsUseCase, filterUseCase, adEventTrackerProvider,
                adOperations, adActionsReducer, keyValueStorage, fcmStorage);
    }
}
