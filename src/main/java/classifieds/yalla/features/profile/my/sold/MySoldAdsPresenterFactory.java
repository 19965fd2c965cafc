/*
 * Supplies MySoldAdsPresenter instances through Dagger's Factory contract. The constructor, or the
 * static create, stores twenty-four raw providers. Each get pulls one value from every provider,
 * casts it to the type createPresenter declares and passes the whole set to createPresenter.
 * createPresenter forwards the values in the same order to the MySoldAdsPresenter constructor.
 * Because every provider is raw, a miswired one is not caught when the factory is built; it shows
 * up as a ClassCastException the first time get runs.
 */
package classifieds.yalla.features.profile.my.sold;

import results.ResultHandler;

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
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dispatchers.CoroutineDispatchers;

import experiments.ExperimentsResolver;

import app.actionqueue.ActionRegistry;

import nps.IsNpsRatingVisibleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Only provider references are held, never built objects, so get constructs a new presenter on
 * every call and nothing is cached between calls.
 */
public final class MySoldAdsPresenterFactory implements Factory {

    /**
     * The field order matches the constructor, create, get and createPresenter. Since every field
     * has the same raw type, a provider's position, not its name, decides which presenter
     * parameter it feeds.
     */
    private final Provider profileFilterOperationsProvider;
    private final Provider campaignBuilderOperationsProvider;
    private final Provider toasterProvider;
    private final Provider adsOperationsProvider;
    private final Provider adOperationsProvider;
    private final Provider profileFeedStateDispatcherProvider;
    private final Provider countryManagerProvider;
    private final Provider favoriteOperationsProvider;
    private final Provider eventBusProvider;
    private final Provider userStorageProvider;
    /**
     * The two routers are kept apart: tabMenuRouterProvider must yield a TabMenuRouter and
     * appRouterProvider an AppRouter. Mixing them up compiles, and fails only when get casts the
     * values.
     */
    private final Provider tabMenuRouterProvider;
    private final Provider appRouterProvider;
    private final Provider resultHandlerProvider;
    /**
     * There are two storage providers. userStorageProvider is cast to ResourceStorage and
     * userStorageProvider2 to UserStorage, so swapping them still compiles but fails with
     * ClassCastException in get().
     */
    private final Provider userStorageProvider2;
    private final Provider isNpsRatingVisibleUseCaseProvider;
    /**
     * The two analytics providers sit side by side: adAnalyticsProvider must yield AdAnalytics and
     * paymentsAnalyticsProvider must yield PaymentsAnalytics. A swap is detected only by the casts
     * in get.
     */
    private final Provider adAnalyticsProvider;
    private final Provider paymentsAnalyticsProvider;
    private final Provider experimentsResolverProvider;
    private final Provider businessOperationsProvider;
    private final Provider cvSelectionOperationsProvider;
    private final Provider coroutineDispatchersProvider;
    private final Provider adActionsReducerProvider;
    /**
     * promoDelegateProvider must supply a FeedElementNavigator, the type required by its cast and
     * by the presenter parameter.
     */
    private final Provider promoDelegateProvider;
    private final Provider actionRegistryProvider;

    /**
     * Stores each provider without calling it or checking it for null, so building the factory
     * resolves no dependency. A null provider surfaces as a NullPointerException on the first get.
     */
    public MySoldAdsPresenterFactory(Provider profileFilterOperationsProvider, Provider campaignBuilderOperationsProvider, Provider toasterProvider, Provider adsOperationsProvider, Provider adOperationsProvider, Provider profileFeedStateDispatcherProvider, Provider countryManagerProvider, Provider favoriteOperationsProvider, Provider eventBusProvider, Provider userStorageProvider, Provider tabMenuRouterProvider, Provider appRouterProvider, Provider resultHandlerProvider, Provider userStorageProvider2, Provider isNpsRatingVisibleUseCaseProvider, Provider adAnalyticsProvider, Provider paymentsAnalyticsProvider, Provider experimentsResolverProvider, Provider businessOperationsProvider, Provider cvSelectionOperationsProvider, Provider coroutineDispatchersProvider, Provider adActionsReducerProvider, Provider promoDelegateProvider, Provider actionRegistryProvider) {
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
     * Java evaluates arguments left to right, so profileFilterOperationsProvider.get runs first
     * and actionRegistryProvider.get runs last, each exactly once per call. If a provider throws
     * or a cast fails, the providers after it are not asked and no presenter is built. The tenth
     * value fills the resStorage parameter and the fourteenth fills userStorage.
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
                (ResourceStorage)userStorageProvider.get(),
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
                (FeedElementNavigator)promoDelegateProvider.get(),
                (ActionRegistry)actionRegistryProvider.get()
                );
    }


   /**
    * Static equivalent of the constructor. The twenty-four arguments must come in the
    * constructor's order, because they share the raw Provider type and a swap is not caught by the
    * compiler.
    */
   public static MySoldAdsPresenterFactory create(Provider profileFilterOperationsProvider, Provider campaignBuilderOperationsProvider, Provider toasterProvider, Provider adsOperationsProvider, Provider adOperationsProvider, Provider profileFeedStateDispatcherProvider, Provider countryManagerProvider, Provider favoriteOperationsProvider, Provider eventBusProvider, Provider userStorageProvider, Provider tabMenuRouterProvider, Provider appRouterProvider, Provider resultHandlerProvider, Provider userStorageProvider2, Provider isNpsRatingVisibleUseCaseProvider, Provider adAnalyticsProvider, Provider paymentsAnalyticsProvider, Provider experimentsResolverProvider, Provider businessOperationsProvider, Provider cvSelectionOperationsProvider, Provider coroutineDispatchersProvider, Provider adActionsReducerProvider, Provider promoDelegateProvider, Provider actionRegistryProvider) {
       return new MySoldAdsPresenterFactory(profileFilterOperationsProvider, campaignBuilderOperationsProvider, toasterProvider, adsOperationsProvider, adOperationsProvider, profileFeedStateDispatcherProvider, countryManagerProvider, favoriteOperationsProvider, eventBusProvider, userStorageProvider, tabMenuRouterProvider, appRouterProvider, resultHandlerProvider, userStorageProvider2, isNpsRatingVisibleUseCaseProvider, adAnalyticsProvider, paymentsAnalyticsProvider, experimentsResolverProvider, businessOperationsProvider, cvSelectionOperationsProvider, coroutineDispatchersProvider, adActionsReducerProvider, promoDelegateProvider, actionRegistryProvider);
    }


    /**
     * A typed path that bypasses the providers: callers who already hold the values get
     * compile-time type checks instead of the runtime casts in get. The arguments reach the
     * MySoldAdsPresenter constructor unchanged and in order, so resStorage stays tenth and
     * userStorage fourteenth.
     */
    public static MySoldAdsPresenter createPresenter(ProfileFeedFilterOperations profileFilterOperations, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, AdsOperations adsOperations, AdOperations adOperations, ProfileFeedStateDispatcher profileFeedStateDispatcher, CountryManager countryManager, FavoriteOperations favoriteOperations, EventBus eventBus, ResourceStorage resStorage, TabMenuRouter tabMenuRouter, AppRouter appRouter, ResultHandler resultHandler, UserStorage userStorage, IsNpsRatingVisibleUseCase isNpsRatingVisibleUseCase, AdAnalytics adAnalytics, PaymentsAnalytics paymentsAnalytics, ExperimentsResolver experimentsResolver, BusinessOperations businessOperations, CVSelectionOperations cvSelectionOperations, CoroutineDispatchers coroutineDispatchers, AdActionsReducer adActionsReducer, FeedElementNavigator feedElementNavigator, ActionRegistry actionRegistry) {
        return new MySoldAdsPresenter(profileFilterOperations, campaignBuilderOperations, toaster, adsOperations, adOperations, profileFeedStateDispatcher, countryManager, favoriteOperations, eventBus, resStorage, tabMenuRouter, appRouter, resultHandler, userStorage, isNpsRatingVisibleUseCase, adAnalytics, paymentsAnalytics, experimentsResolver, businessOperations, cvSelectionOperations, coroutineDispatchers, adActionsReducer, feedElementNavigator, actionRegistry);
    }
}
