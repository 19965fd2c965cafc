/*
 * Builds SellerSoldAdsPresenter instances for the dependency graph in two stages. The constructor,
 * or the static create that wraps it, only stores 24 providers; each call to get() then resolves
 * every provider and passes the values to the static createPresenter, which invokes the presenter
 * constructor. createPresenter can also be called on its own with instances already in hand,
 * skipping the providers entirely. Every value travels by position, so the field list, the
 * parameter lists of create and createPresenter, and the calls in get() must all follow the order
 * of the presenter constructor's parameters.
 */
package classifieds.yalla.features.profile.seller.sold;

import toast.Toaster;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.ad.AdOperations;
import classifieds.yalla.features.ad.AdsOperations;
import classifieds.yalla.features.ad.page.actions.AdActionsReducer;
import classifieds.yalla.features.cv.selection.data.CVSelectionOperations;
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.filter.ProfileFeedFilterOperations;
import classifieds.yalla.features.profile.filter.ProfileFeedStateDispatcher;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

/**
 * Supplies a SellerSoldAdsPresenter wired from 24 dependencies. Each dependency sits behind its
 * own dagger.internal.Provider and is resolved only when get() runs, not when this provider is built.
 */
public final class SellerSoldAdsPresenterProvider implements dagger.internal.Factory<SellerSoldAdsPresenter> {
    /**
     * Resolved first in get() and passed as the presenter's first argument; each later field maps
     * one-to-one to the next argument in declaration order.
     */
    private final dagger.internal.Provider<ProfileFeedFilterOperations> profileFeedFilterOperationsProvider;
    /**
     * Provider of the CampaignBuilderOperations passed second.
     */
    private final dagger.internal.Provider<CampaignBuilderOperations> campaignBuilderOperationsProvider;
    /**
     * Provider of the Toaster that becomes the presenter's third argument.
     */
    private final dagger.internal.Provider<Toaster> interactorProvider;
    /**
     * Provider of the SellerStatusHolder passed fourth.
     */
    private final dagger.internal.Provider<classifieds.yalla.features.profile.seller.SellerStatusHolder> sellerDependenciesProvider;
    /**
     * AdsOperations, passed fifth, is a different type from the AdOperations passed tenth, so
     * exchanging the two positions does not compile unless one type is assignable to the other.
     */
    private final dagger.internal.Provider<AdsOperations> adsOperationsProvider;
    /**
     * ProfileFeedStateDispatcher is the sixth argument, directly after AdsOperations.
     */
    private final dagger.internal.Provider<ProfileFeedStateDispatcher> profileFeedStateDispatcherProvider;
    /**
     * EventBus is the seventh argument here, ahead of the favorites, storage and router providers.
     */
    private final dagger.internal.Provider<EventBus> eventBusProvider;
    /**
     * Provider of the FavoriteOperations passed eighth.
     */
    private final dagger.internal.Provider<FavoriteOperations> favoriteOperationsProvider;
    /**
     * Provider of the ResourceStorage passed ninth.
     */
    private final dagger.internal.Provider<ResourceStorage> storageProvider;
    private final dagger.internal.Provider<AdOperations> adOperationsProvider;
    /**
     * TabMenuRouter and AppRouter are the eleventh and twelfth arguments for this presenter.
     */
    private final dagger.internal.Provider<TabMenuRouter> tabMenuRouterProvider;
    private final dagger.internal.Provider<AppRouter> appRouterProvider;
    /**
     * Provider of the results.ResultHandler passed thirteenth.
     */
    private final dagger.internal.Provider<results.ResultHandler> fetcherProvider;
    /**
     * Provider of the UserStorage passed fourteenth.
     */
    private final dagger.internal.Provider<UserStorage> userStorageProvider;
    /**
     * Provider of the nps.IsNpsRatingVisibleUseCase passed fifteenth.
     */
    private final dagger.internal.Provider<nps.IsNpsRatingVisibleUseCase> pricingProvider;
    /**
     * AdAnalytics and PaymentsAnalytics are the sixteenth and seventeenth arguments.
     */
    private final dagger.internal.Provider<AdAnalytics> adAnalyticsProvider;
    private final dagger.internal.Provider<PaymentsAnalytics> paymentsAnalyticsProvider;
    /**
     * Provider of the experiments.ExperimentsResolver passed eighteenth.
     */
    private final dagger.internal.Provider<experiments.ExperimentsResolver> trackerProvider;
    /**
     * BusinessOperations and CVSelectionOperations are the nineteenth and twentieth arguments.
     */
    private final dagger.internal.Provider<BusinessOperations> businessOperationsProvider;
    private final dagger.internal.Provider<CVSelectionOperations> cvSelectionOperationsProvider;
    /**
     * Provider of the dispatchers.CoroutineDispatchers passed twenty-first.
     */
    private final dagger.internal.Provider<dispatchers.CoroutineDispatchers> listingProvider;
    /**
     * Provider of the AdActionsReducer passed twenty-second.
     */
    private final dagger.internal.Provider<AdActionsReducer> adActionsReducerProvider;
    /**
     * Provider of the FeedElementNavigator passed twenty-third.
     */
    private final dagger.internal.Provider<classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator> promoDelegateProvider;
    /**
     * Provider of the app.actionqueue.ActionRegistry, the last of the 24 arguments.
     */
    private final dagger.internal.Provider<app.actionqueue.ActionRegistry> bannerProvider;

    /**
     * Only stores the providers: nothing is resolved and nothing is checked for null here, so a
     * null provider first fails with a NullPointerException when get() calls it.
     */
    public SellerSoldAdsPresenterProvider(dagger.internal.Provider<ProfileFeedFilterOperations> profileFeedFilterOperationsProvider, dagger.internal.Provider<CampaignBuilderOperations> campaignBuilderOperationsProvider, dagger.internal.Provider<Toaster> interactorProvider, dagger.internal.Provider<classifieds.yalla.features.profile.seller.SellerStatusHolder> sellerDependenciesProvider, dagger.internal.Provider<AdsOperations> adsOperationsProvider, dagger.internal.Provider<ProfileFeedStateDispatcher> profileFeedStateDispatcherProvider, dagger.internal.Provider<EventBus> eventBusProvider, dagger.internal.Provider<FavoriteOperations> favoriteOperationsProvider, dagger.internal.Provider<ResourceStorage> storageProvider, dagger.internal.Provider<AdOperations> adOperationsProvider, dagger.internal.Provider<TabMenuRouter> tabMenuRouterProvider, dagger.internal.Provider<AppRouter> appRouterProvider, dagger.internal.Provider<results.ResultHandler> fetcherProvider, dagger.internal.Provider<UserStorage> userStorageProvider, dagger.internal.Provider<nps.IsNpsRatingVisibleUseCase> pricingProvider, dagger.internal.Provider<AdAnalytics> adAnalyticsProvider, dagger.internal.Provider<PaymentsAnalytics> paymentsAnalyticsProvider, dagger.internal.Provider<experiments.ExperimentsResolver> trackerProvider, dagger.internal.Provider<BusinessOperations> businessOperationsProvider, dagger.internal.Provider<CVSelectionOperations> cvSelectionOperationsProvider, dagger.internal.Provider<dispatchers.CoroutineDispatchers> listingProvider, dagger.internal.Provider<AdActionsReducer> adActionsReducerProvider, dagger.internal.Provider<classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator> promoDelegateProvider, dagger.internal.Provider<app.actionqueue.ActionRegistry> bannerProvider) {
        // Every field is final, so leaving one of these 24 assignments out is a compile error
        // rather than a field left null.
        this.profileFeedFilterOperationsProvider = profileFeedFilterOperationsProvider;
        this.campaignBuilderOperationsProvider = campaignBuilderOperationsProvider;
        this.interactorProvider = interactorProvider;
        this.sellerDependenciesProvider = sellerDependenciesProvider;
        this.adsOperationsProvider = adsOperationsProvider;
        this.profileFeedStateDispatcherProvider = profileFeedStateDispatcherProvider;
        this.eventBusProvider = eventBusProvider;
        this.favoriteOperationsProvider = favoriteOperationsProvider;
        this.storageProvider = storageProvider;
        this.adOperationsProvider = adOperationsProvider;
        this.tabMenuRouterProvider = tabMenuRouterProvider;
        this.appRouterProvider = appRouterProvider;
        this.fetcherProvider = fetcherProvider;
        this.userStorageProvider = userStorageProvider;
        this.pricingProvider = pricingProvider;
        this.adAnalyticsProvider = adAnalyticsProvider;
        this.paymentsAnalyticsProvider = paymentsAnalyticsProvider;
        this.trackerProvider = trackerProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.cvSelectionOperationsProvider = cvSelectionOperationsProvider;
        this.listingProvider = listingProvider;
        this.adActionsReducerProvider = adActionsReducerProvider;
        this.promoDelegateProvider = promoDelegateProvider;
        this.bannerProvider = bannerProvider;
    }

    /**
     * Static equivalent of the constructor that forwards the 24 providers unchanged and in the
     * same order; calling it resolves no dependency and builds no presenter.
     */
    public static SellerSoldAdsPresenterProvider create(dagger.internal.Provider<ProfileFeedFilterOperations> profileFeedFilterOperationsProvider, dagger.internal.Provider<CampaignBuilderOperations> campaignBuilderOperationsProvider, dagger.internal.Provider<Toaster> interactorProvider, dagger.internal.Provider<classifieds.yalla.features.profile.seller.SellerStatusHolder> sellerDependenciesProvider, dagger.internal.Provider<AdsOperations> adsOperationsProvider, dagger.internal.Provider<ProfileFeedStateDispatcher> profileFeedStateDispatcherProvider, dagger.internal.Provider<EventBus> eventBusProvider, dagger.internal.Provider<FavoriteOperations> favoriteOperationsProvider, dagger.internal.Provider<ResourceStorage> storageProvider, dagger.internal.Provider<AdOperations> adOperationsProvider, dagger.internal.Provider<TabMenuRouter> tabMenuRouterProvider, dagger.internal.Provider<AppRouter> appRouterProvider, dagger.internal.Provider<results.ResultHandler> fetcherProvider, dagger.internal.Provider<UserStorage> userStorageProvider, dagger.internal.Provider<nps.IsNpsRatingVisibleUseCase> pricingProvider, dagger.internal.Provider<AdAnalytics> adAnalyticsProvider, dagger.internal.Provider<PaymentsAnalytics> paymentsAnalyticsProvider, dagger.internal.Provider<experiments.ExperimentsResolver> trackerProvider, dagger.internal.Provider<BusinessOperations> businessOperationsProvider, dagger.internal.Provider<CVSelectionOperations> cvSelectionOperationsProvider, dagger.internal.Provider<dispatchers.CoroutineDispatchers> listingProvider, dagger.internal.Provider<AdActionsReducer> adActionsReducerProvider, dagger.internal.Provider<classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator> promoDelegateProvider, dagger.internal.Provider<app.actionqueue.ActionRegistry> bannerProvider) {
        // The 24 provider types are all distinct, so swapping two positions here shows up as a
        // compile error unless one type is assignable to the other.
        return new SellerSoldAdsPresenterProvider(profileFeedFilterOperationsProvider,
                campaignBuilderOperationsProvider,
                interactorProvider,
                sellerDependenciesProvider,
                adsOperationsProvider,
                profileFeedStateDispatcherProvider,
                eventBusProvider,
                favoriteOperationsProvider,
                storageProvider,
                adOperationsProvider,
                tabMenuRouterProvider,
                appRouterProvider,
                fetcherProvider,
                userStorageProvider,
                pricingProvider,
                adAnalyticsProvider,
                paymentsAnalyticsProvider,
                trackerProvider,
                businessOperationsProvider,
                cvSelectionOperationsProvider,
                listingProvider,
                adActionsReducerProvider,
                promoDelegateProvider,
                bannerProvider);
    }

    /**
     * Builds a presenter straight from resolved instances without touching any provider; each call
     * runs new, so two calls never return the same presenter object.
     */
    public static SellerSoldAdsPresenter createPresenter(ProfileFeedFilterOperations profileFeedFilterOperations, CampaignBuilderOperations campaignBuilderOperations, Toaster interactor, classifieds.yalla.features.profile.seller.SellerStatusHolder sellerDependencies, AdsOperations adsOperations, ProfileFeedStateDispatcher profileFeedStateDispatcher, EventBus eventBus, FavoriteOperations favoriteOperations, ResourceStorage storage, AdOperations adOperations, TabMenuRouter tabMenuRouter, AppRouter appRouter, results.ResultHandler fetcher, UserStorage userStorage, nps.IsNpsRatingVisibleUseCase pricing, AdAnalytics adAnalytics, PaymentsAnalytics paymentsAnalytics, experiments.ExperimentsResolver tracker, BusinessOperations businessOperations, CVSelectionOperations cvSelectionOperations, dispatchers.CoroutineDispatchers listing, AdActionsReducer adActionsReducer, classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator promoDelegate, app.actionqueue.ActionRegistry banner) {
        // Arguments go through positionally in this presenter constructor's order;
        // SellerActiveAdsPresenterProvider places the two routers seventh and eighth and EventBus
        // thirteenth, so argument lists cannot be copied between the two classes without
        // reordering.
        return new SellerSoldAdsPresenter(profileFeedFilterOperations,
                campaignBuilderOperations,
                interactor,
                sellerDependencies,
                adsOperations,
                profileFeedStateDispatcher,
                eventBus,
                favoriteOperations,
                storage,
                adOperations,
                tabMenuRouter,
                appRouter,
                fetcher,
                userStorage,
                pricing,
                adAnalytics,
                paymentsAnalytics,
                tracker,
                businessOperations,
                cvSelectionOperations,
                listing,
                adActionsReducer,
                promoDelegate,
                banner);
    }

    /**
     * Produces a new presenter on every call; whether its dependencies are shared between
     * presenters depends on how each provider is bound, not on this class.
     */
    @Override
    public SellerSoldAdsPresenter get() {
        // Java evaluates these arguments left to right, so the providers run in field order,
        // profileFeedFilterOperationsProvider first and bannerProvider last; if any get() throws,
        // the later providers are not called and no presenter is created.
        return createPresenter(
                profileFeedFilterOperationsProvider.get(),
                campaignBuilderOperationsProvider.get(),
                interactorProvider.get(),
                sellerDependenciesProvider.get(),
                adsOperationsProvider.get(),
                profileFeedStateDispatcherProvider.get(),
                eventBusProvider.get(),
                favoriteOperationsProvider.get(),
                storageProvider.get(),
                adOperationsProvider.get(),
                tabMenuRouterProvider.get(),
                appRouterProvider.get(),
                fetcherProvider.get(),
                userStorageProvider.get(),
                pricingProvider.get(),
                adAnalyticsProvider.get(),
                paymentsAnalyticsProvider.get(),
                trackerProvider.get(),
                businessOperationsProvider.get(),
                cvSelectionOperationsProvider.get(),
                listingProvider.get(),
                adActionsReducerProvider.get(),
                promoDelegateProvider.get(),
                bannerProvider.get());
    }
}
