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

import qb.c_2;
import qb.f_2;

/**
 * Builds a new MultiModuleRouterImpl on every get(), resolving all sixteen providers each time;
 * nothing is cached here.
 */
public final class MultiModuleRouterFactory implements c_2 {
    private final f_2 appRouterProvider;
    private final f_2 tabMenuRouterProvider;
    private final f_2 eventBusProvider;
    private final f_2 businessOperationsProvider;
    private final f_2 getCategoryIdUseCaseProvider;
    /**
     * loyaltyUseCaseProvider supplies LoyaltyGetLoyaltyEventsUseCase and
     * loyaltyStatusUseCaseProvider supplies GetLoyaltyBalanceUseCase.
     */
    private final f_2 loyaltyUseCaseProvider;
    private final f_2 loyaltyStatusUseCaseProvider;
    private final f_2 freedomNavigationHandlerProvider;
    private final f_2 flagStateResolverProvider;
    private final f_2 getCategoriesFromIdsUseCaseProvider;
    private final f_2 filterUseCaseProvider;
    /**
     * This provider supplies the AppCoroutineScope argument in get().
     */
    private final f_2 adEventTrackerProvider;
    private final f_2 adOperationsProvider;
    private final f_2 adActionsReducerProvider;
    /**
     * This provider supplies the LocalizedResources argument in get().
     */
    private final f_2 keyValueStorageProvider;
    private final f_2 fcmStorageProvider;

    /**
     * Every parameter has the same type, so a swapped argument still compiles; the mismatch only
     * shows up as a ClassCastException when get() casts the provided values.
     */
    public MultiModuleRouterFactory(f_2 appRouterProvider,
                                    f_2 tabMenuRouterProvider,
                                    f_2 eventBusProvider,
                                    f_2 businessOperationsProvider,
                                    f_2 getCategoryIdUseCaseProvider,
                                    f_2 loyaltyUseCaseProvider,
                                    f_2 loyaltyStatusUseCaseProvider,
                                    f_2 freedomNavigationHandlerProvider,
                                    f_2 flagStateResolver,
                                    f_2 getCategoriesFromIdsUseCase,
                                    f_2 filterUseCase,
                                    f_2 adEventTrackerProvider,
                                    f_2 adOperationsProvider,
                                    f_2 adActionsReducerProvider,
                                    f_2 keyValueStorageProvider,
                                    f_2 fcmStorageProvider) {

        // Providers are stored, not called, so no dependency is resolved until get().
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
        // A provider yielding the wrong type fails here, on each call, not at construction. The
        // argument order must match newInstance, which passes it straight to the
        // MultiModuleRouterImpl constructor.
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
     * Takes the same sixteen providers in the same order as the constructor and only wraps them.
     */
    public static MultiModuleRouterFactory create(
            f_2 appRouterProvider,
            f_2 tabMenuRouterProvider,
            f_2 eventBusProvider,
            f_2 businessOperationsProvider,
            f_2 getCategoryIdUseCaseProvider,
            f_2 loyaltyUseCaseProvider,
            f_2 loyaltyStatusUseCaseProvider,
            f_2 freedomNavigationHandlerProvider,
            f_2 flagStateResolver,
            f_2 getCategoriesFromIdsUseCase,
            f_2 filterUseCase,
            f_2 adEventTrackerProvider,
            f_2 adOperationsProvider,
            f_2 adActionsReducerProvider,
            f_2 keyValueStorageProvider,
            f_2 fcmStorageProvider) {
        // Argument order mirrors the constructor one to one; reordering either side silently
        // shifts which provider feeds which cast.
        return new MultiModuleRouterFactory(appRouterProvider, tabMenuRouterProvider, eventBusProvider,
                businessOperationsProvider, getCategoryIdUseCaseProvider, loyaltyUseCaseProvider,
                loyaltyStatusUseCaseProvider, freedomNavigationHandlerProvider, flagStateResolver,
                getCategoriesFromIdsUseCase, filterUseCase, adEventTrackerProvider,
                adOperationsProvider, adActionsReducerProvider, keyValueStorageProvider,
                fcmStorageProvider);
    }

    /**
     * Builds the router from already resolved dependencies, bypassing the providers. The parameter
     * named adEventTrackerProvider is the AppCoroutineScope instance, and keyValueStorage is the
     * LocalizedResources instance.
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
        return new MultiModuleRouterImpl(appRouter, tabMenuRouter, eventBus, businessOperations,
                getCategoryIdUseCase, loyaltyUseCase, loyaltyStatusUseCase, freedomNavigationHandler,
                flagStateResolver, getCategoriesFromIdsUseCase, filterUseCase, adEventTrackerProvider,
                adOperations, adActionsReducer, keyValueStorage, fcmStorage);
    }
}
