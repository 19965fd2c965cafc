package classifieds.yalla.features.profile.my.freedom;

import result.ResultHandler;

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
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinNavigator;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import coroutines.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import nps.IsNpsRatingVisibleUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Produces a new MyFreedomGroupAdsPresenter on every get() call. Nothing is cached here, so
 * whether dependencies are shared depends only on what each provider returns.
 */
public final class MyFreedomGroupAdsPresenterFactory implements c_2<MyFreedomGroupAdsPresenter> {
    private final f_2<ProfileFeedFilterOperations> profileFeedFilterOperationsProvider;
    private final f_2<CampaignBuilderOperations> campaignBuilderOperationsProvider;
    private final f_2<Toaster> helperProvider;
    private final f_2<EventBus> eventBusProvider;
    private final f_2<AdsOperations> adsOperationsProvider;
    private final f_2<ProfileFeedStateDispatcher> stateDispatcherProvider;
    private final f_2<FavoriteOperations> favoriteOperationsProvider;
    private final f_2<LocalizedResources> localStorageProvider;
    private final f_2<AdOperations> adOperationsProvider;
    private final f_2<TabMenuRouter> tabMenuRouterProvider;
    private final f_2<AppRouter> appRouterProvider;
    private final f_2<ResultHandler> resourceProvider;
    private final f_2<UserStorage> userStorageProvider;
    private final f_2<IsNpsRatingVisibleUseCase> profileHelperProvider;
    private final f_2<AdAnalytics> adAnalyticsProvider;
    private final f_2<PaymentsAnalytics> paymentsAnalyticsProvider;
    private final f_2<ExperimentsResolver> trackingHelperProvider;
    private final f_2<BusinessOperations> businessOperationsProvider;
    private final f_2<CVSelectionOperations> cvSelectionOperationsProvider;
    private final f_2<CoroutineDispatchers> featureHelperProvider;
    private final f_2<AdActionsReducer> adActionsReducerProvider;
    private final f_2<BrisaLinNavigator> promoElementsDelegateProvider;

    /**
     * Twenty-two providers, each stored under the position it arrives in. That order must match
     * create() and the call in get(). Every type is distinct, so a misplaced argument is a compile
     * error, not a silent miswiring.
     */
    public MyFreedomGroupAdsPresenterFactory(f_2<ProfileFeedFilterOperations> provider, f_2<CampaignBuilderOperations> provider2, f_2<Toaster> provider3, f_2<EventBus> provider4, f_2<AdsOperations> provider5, f_2<ProfileFeedStateDispatcher> provider6, f_2<FavoriteOperations> provider7, f_2<LocalizedResources> provider8, f_2<AdOperations> provider9, f_2<TabMenuRouter> provider10, f_2<AppRouter> provider11, f_2<ResultHandler> provider12, f_2<UserStorage> provider13, f_2<IsNpsRatingVisibleUseCase> provider14, f_2<AdAnalytics> provider15, f_2<PaymentsAnalytics> provider16, f_2<ExperimentsResolver> provider17, f_2<BusinessOperations> provider18, f_2<CVSelectionOperations> provider19, f_2<CoroutineDispatchers> provider20, f_2<AdActionsReducer> provider21, f_2<BrisaLinNavigator> provider22) {
        this.profileFeedFilterOperationsProvider = provider;
        this.campaignBuilderOperationsProvider = provider2;
        this.helperProvider = provider3;
        this.eventBusProvider = provider4;
        this.adsOperationsProvider = provider5;
        this.stateDispatcherProvider = provider6;
        this.favoriteOperationsProvider = provider7;
        this.localStorageProvider = provider8;
        this.adOperationsProvider = provider9;
        this.tabMenuRouterProvider = provider10;
        this.appRouterProvider = provider11;
        this.resourceProvider = provider12;
        this.userStorageProvider = provider13;
        this.profileHelperProvider = provider14;
        this.adAnalyticsProvider = provider15;
        this.paymentsAnalyticsProvider = provider16;
        this.trackingHelperProvider = provider17;
        this.businessOperationsProvider = provider18;
        this.cvSelectionOperationsProvider = provider19;
        this.featureHelperProvider = provider20;
        this.adActionsReducerProvider = provider21;
        this.promoElementsDelegateProvider = provider22;
    }

    /**
     * All 22 providers are resolved eagerly, left to right in field order, before the presenter is
     * built. If one provider throws, the later ones are never asked and no presenter is returned.
     */
    @Override // qb.c_2
    public MyFreedomGroupAdsPresenter get() {
        return createPresenter(this.profileFeedFilterOperationsProvider.get(), this.campaignBuilderOperationsProvider.get(), this.helperProvider.get(), this.eventBusProvider.get(), this.adsOperationsProvider.get(), this.stateDispatcherProvider.get(), this.favoriteOperationsProvider.get(), this.localStorageProvider.get(), this.adOperationsProvider.get(), this.tabMenuRouterProvider.get(), this.appRouterProvider.get(), this.resourceProvider.get(), this.userStorageProvider.get(), this.profileHelperProvider.get(), this.adAnalyticsProvider.get(), this.paymentsAnalyticsProvider.get(), this.trackingHelperProvider.get(), this.businessOperationsProvider.get(), this.cvSelectionOperationsProvider.get(), this.featureHelperProvider.get(), this.adActionsReducerProvider.get(), this.promoElementsDelegateProvider.get());
    }

    /**
     * Static entry point that only forwards to the constructor, keeping the same parameter order.
     */
    public static MyFreedomGroupAdsPresenterFactory create(f_2<ProfileFeedFilterOperations> provider, f_2<CampaignBuilderOperations> provider2, f_2<Toaster> provider3, f_2<EventBus> provider4, f_2<AdsOperations> provider5, f_2<ProfileFeedStateDispatcher> provider6, f_2<FavoriteOperations> provider7, f_2<LocalizedResources> provider8, f_2<AdOperations> provider9, f_2<TabMenuRouter> provider10, f_2<AppRouter> provider11, f_2<ResultHandler> provider12, f_2<UserStorage> provider13, f_2<IsNpsRatingVisibleUseCase> provider14, f_2<AdAnalytics> provider15, f_2<PaymentsAnalytics> provider16, f_2<ExperimentsResolver> provider17, f_2<BusinessOperations> provider18, f_2<CVSelectionOperations> provider19, f_2<CoroutineDispatchers> provider20, f_2<AdActionsReducer> provider21, f_2<BrisaLinNavigator> provider22) {
        return new MyFreedomGroupAdsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22);
    }

    /**
     * Builds the presenter from ready instances without going through any provider. The argument
     * order here must mirror the presenter's constructor, because get() relies on this method for
     * the actual wiring.
     */
    public static MyFreedomGroupAdsPresenter createPresenter(ProfileFeedFilterOperations profileFeedFilterOperations, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, EventBus eventBus, AdsOperations adsOperations, ProfileFeedStateDispatcher profileFeedStateDispatcher, FavoriteOperations favoriteOperations, LocalizedResources localStorage, AdOperations adOperations, TabMenuRouter tabMenuRouter, AppRouter appRouter, ResultHandler resources, UserStorage userStorage, IsNpsRatingVisibleUseCase profileHelper, AdAnalytics adAnalytics, PaymentsAnalytics paymentAnalytics, ExperimentsResolver trackingHelper, BusinessOperations businessOperations, CVSelectionOperations cvSelectionOperations, CoroutineDispatchers featureHelper, AdActionsReducer adActionsReducer, BrisaLinNavigator promoElementsDelegate) {
        return new MyFreedomGroupAdsPresenter(profileFeedFilterOperations, campaignBuilderOperations, toaster, eventBus, adsOperations, profileFeedStateDispatcher, favoriteOperations, localStorage, adOperations, tabMenuRouter, appRouter, resources, userStorage, profileHelper, adAnalytics, paymentAnalytics, trackingHelper, businessOperations, cvSelectionOperations, featureHelper, adActionsReducer, promoElementsDelegate);
    }
}
