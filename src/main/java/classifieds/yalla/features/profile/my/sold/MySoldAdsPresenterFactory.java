package classifieds.yalla.features.profile.my.sold;

import result.ResultHandler;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.ad.AdsOperations;
import classifieds.yalla.features.ad.page.actions.AdActionsReducer;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations;
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinNavigator;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dispatchers.CoroutineDispatchers;

import experiments.ExperimentsResolver;

import app.actionqueue.ActionRegistry;

import nps.IsNpsRatingVisibleUseCase;

import di.Factory;
import di.Provider2;

/**
 * Supplies a new MySoldAdsPresenter on every get(). The presenter is always built through
 * createPresenter, so the constructor call exists in one place only.
 */
public final class MySoldAdsPresenterFactory implements Factory {

    /**
     * The 24 providers follow the order of the presenter's constructor parameters. create, the
     * constructor and get() must all keep that order, because every slot is matched by position.
     */
    private final Provider2 profileFilterOperationsProvider;
    private final Provider2 campaignBuilderOperationsProvider;
    private final Provider2 toasterProvider;
    private final Provider2 adsOperationsProvider;
    private final Provider2 adOperationsProvider;
    private final Provider2 profileFeedStateDispatcherProvider;
    private final Provider2 countryManagerProvider;
    private final Provider2 favoriteOperationsProvider;
    private final Provider2 eventBusProvider;
    private final Provider2 userStorageProvider;
    private final Provider2 tabMenuRouterProvider;
    private final Provider2 appRouterProvider;
    private final Provider2 resultHandlerProvider;
    /**
     * There are two storage providers. userStorageProvider is cast to LocalizedResources and
     * userStorageProvider2 to UserStorage, so swapping them still compiles but fails with
     * ClassCastException in get().
     */
    private final Provider2 userStorageProvider2;
    private final Provider2 isNpsRatingVisibleUseCaseProvider;
    private final Provider2 adAnalyticsProvider;
    private final Provider2 paymentsAnalyticsProvider;
    private final Provider2 experimentsResolverProvider;
    private final Provider2 businessOperationsProvider;
    private final Provider2 cvSelectionOperationsProvider;
    private final Provider2 coroutineDispatchersProvider;
    private final Provider2 adActionsReducerProvider;
    /**
     * promoDelegateProvider must supply a BrisaLinNavigator, the type required by its cast and
     * by the presenter parameter.
     */
    private final Provider2 promoDelegateProvider;
    private final Provider2 actionRegistryProvider;

    /**
     * Only stores the providers. None is resolved until get(), so a missing or failing dependency
     * surfaces there and not at construction.
     */
    public MySoldAdsPresenterFactory(Provider2 profileFilterOperationsProvider, Provider2 campaignBuilderOperationsProvider, Provider2 toasterProvider, Provider2 adsOperationsProvider, Provider2 adOperationsProvider, Provider2 profileFeedStateDispatcherProvider, Provider2 countryManagerProvider, Provider2 favoriteOperationsProvider, Provider2 eventBusProvider, Provider2 userStorageProvider, Provider2 tabMenuRouterProvider, Provider2 appRouterProvider, Provider2 resultHandlerProvider, Provider2 userStorageProvider2, Provider2 isNpsRatingVisibleUseCaseProvider, Provider2 adAnalyticsProvider, Provider2 paymentsAnalyticsProvider, Provider2 experimentsResolverProvider, Provider2 businessOperationsProvider, Provider2 cvSelectionOperationsProvider, Provider2 coroutineDispatchersProvider, Provider2 adActionsReducerProvider, Provider2 promoDelegateProvider, Provider2 actionRegistryProvider) {
        this.profileFilterOperationsProvider = profileFilterOperationsProvider;
        this.campaignBuilderOperationsProvider = campaignBuilderOperationsProvider;
        this.toasterProvider = toasterProvider;
        this.adsOperationsProvider = adsOperationsProvider;
        this.adOperationsProvider = adOperationsProvider;
        this.profileFeedStateDispatcherProvider = profileFeedStateDispatcherProvider;
        this.countryManagerProvider = countryManagerProvider;
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.eventBusProvider = eventBusProvider;
        this.userStorageProvider = userStorageProvider;
        this.tabMenuRouterProvider = tabMenuRouterProvider;
        this.appRouterProvider = appRouterProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.userStorageProvider2 = userStorageProvider2;
        this.isNpsRatingVisibleUseCaseProvider = isNpsRatingVisibleUseCaseProvider;
        this.adAnalyticsProvider = adAnalyticsProvider;
        this.paymentsAnalyticsProvider = paymentsAnalyticsProvider;
        this.experimentsResolverProvider = experimentsResolverProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.cvSelectionOperationsProvider = cvSelectionOperationsProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
        this.adActionsReducerProvider = adActionsReducerProvider;
        this.promoDelegateProvider = promoDelegateProvider;
        this.actionRegistryProvider = actionRegistryProvider;
    }

    /**
     * Providers are resolved left to right in argument order, each exactly once per call. If one
     * throws, the later ones are not resolved and no presenter is created. Whether resolved
     * dependencies are shared between presenters depends on each provider's binding.
     */
    @Override public MySoldAdsPresenter get() {
        return createPresenter(
                (ProfileFeedFilterOperations)profileFilterOperationsProvider.get(),
                (CampaignBuilderOperations)campaignBuilderOperationsProvider.get(),
                (Toaster)toasterProvider.get(),
                (AdsOperations)adsOperationsProvider.get(),
                (AdOperations)adOperationsProvider.get(),
                (ProfileFeedStateDispatcher)profileFeedStateDispatcherProvider.get(),
                (CountryManager)countryManagerProvider.get(),
                (FavoriteOperations)favoriteOperationsProvider.get(),
                (EventBus)eventBusProvider.get(),
                (LocalizedResources)userStorageProvider.get(),
                (TabMenuRouter)tabMenuRouterProvider.get(),
                (AppRouter)appRouterProvider.get(),
                (ResultHandler)resultHandlerProvider.get(),
                (UserStorage)userStorageProvider2.get(),
                (IsNpsRatingVisibleUseCase)isNpsRatingVisibleUseCaseProvider.get(),
                (AdAnalytics)adAnalyticsProvider.get(),
                (PaymentsAnalytics)paymentsAnalyticsProvider.get(),
                (ExperimentsResolver)experimentsResolverProvider.get(),
                (BusinessOperations)businessOperationsProvider.get(),
                (CVSelectionOperations)cvSelectionOperationsProvider.get(),
                (CoroutineDispatchers)coroutineDispatchersProvider.get(),
                (AdActionsReducer)adActionsReducerProvider.get(),
                (BrisaLinNavigator)promoDelegateProvider.get(),
                (ActionRegistry)actionRegistryProvider.get()
                );
    }


   /**
    * Static equivalent of the constructor, with the same parameter order. It adds no checks, so
    * null providers are accepted and fail only when get() dereferences them.
    */
   public static MySoldAdsPresenterFactory create(Provider2 profileFilterOperationsProvider, Provider2 campaignBuilderOperationsProvider, Provider2 toasterProvider, Provider2 adsOperationsProvider, Provider2 adOperationsProvider, Provider2 profileFeedStateDispatcherProvider, Provider2 countryManagerProvider, Provider2 favoriteOperationsProvider, Provider2 eventBusProvider, Provider2 userStorageProvider, Provider2 tabMenuRouterProvider, Provider2 appRouterProvider, Provider2 resultHandlerProvider, Provider2 userStorageProvider2, Provider2 isNpsRatingVisibleUseCaseProvider, Provider2 adAnalyticsProvider, Provider2 paymentsAnalyticsProvider, Provider2 experimentsResolverProvider, Provider2 businessOperationsProvider, Provider2 cvSelectionOperationsProvider, Provider2 coroutineDispatchersProvider, Provider2 adActionsReducerProvider, Provider2 promoDelegateProvider, Provider2 actionRegistryProvider) {
       return new MySoldAdsPresenterFactory(profileFilterOperationsProvider, campaignBuilderOperationsProvider, toasterProvider, adsOperationsProvider, adOperationsProvider, profileFeedStateDispatcherProvider, countryManagerProvider, favoriteOperationsProvider, eventBusProvider, userStorageProvider, tabMenuRouterProvider, appRouterProvider, resultHandlerProvider, userStorageProvider2, isNpsRatingVisibleUseCaseProvider, adAnalyticsProvider, paymentsAnalyticsProvider, experimentsResolverProvider, businessOperationsProvider, cvSelectionOperationsProvider, coroutineDispatchersProvider, adActionsReducerProvider, promoDelegateProvider, actionRegistryProvider);
    }


    /**
     * Builds the presenter from ready instances without any provider, using the same wiring as
     * get(). resStorage receives the value that get() takes from userStorageProvider.
     */
    public static MySoldAdsPresenter createPresenter(ProfileFeedFilterOperations profileFilterOperations, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, AdsOperations adsOperations, AdOperations adOperations, ProfileFeedStateDispatcher profileFeedStateDispatcher, CountryManager countryManager, FavoriteOperations favoriteOperations, EventBus eventBus, LocalizedResources resStorage, TabMenuRouter tabMenuRouter, AppRouter appRouter, ResultHandler resultHandler, UserStorage userStorage, IsNpsRatingVisibleUseCase isNpsRatingVisibleUseCase, AdAnalytics adAnalytics, PaymentsAnalytics paymentsAnalytics, ExperimentsResolver experimentsResolver, BusinessOperations businessOperations, CVSelectionOperations cvSelectionOperations, CoroutineDispatchers coroutineDispatchers, AdActionsReducer adActionsReducer, BrisaLinNavigator brisaLinNavigator, ActionRegistry actionRegistry) {
        // Arguments pass straight through in declaration order, and nothing here checks for null.
        return new MySoldAdsPresenter(profileFilterOperations, campaignBuilderOperations, toaster, adsOperations, adOperations, profileFeedStateDispatcher, countryManager, favoriteOperations, eventBus, resStorage, tabMenuRouter, appRouter, resultHandler, userStorage, isNpsRatingVisibleUseCase, adAnalytics, paymentsAnalytics, experimentsResolver, businessOperations, cvSelectionOperations, coroutineDispatchers, adActionsReducer, brisaLinNavigator, actionRegistry);
    }
}
