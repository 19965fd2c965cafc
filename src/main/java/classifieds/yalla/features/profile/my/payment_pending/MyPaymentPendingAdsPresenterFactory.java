package classifieds.yalla.features.profile.my.payment_pending;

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
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinNavigator;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import app.actionqueue.ActionRegistry;

import coroutines.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import nps.IsNpsRatingVisibleUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Produces a new MyPaymentPendingAdsPresenter on each get(), with no caching. It takes every
 * dependency of the freedom presenter factory plus CategoryLimitCache, CategoriesLimitsOperations,
 * PaymentPendingAnalytics, CountryManager and ActionRegistry.
 */
public final class MyPaymentPendingAdsPresenterFactory implements c_2<MyPaymentPendingAdsPresenter> {
    private final f_2<BusinessOperations> businessOperationsProvider;
    private final f_2<CategoryLimitCache> categoryLimitHelperProvider;
    private final f_2<CategoriesLimitsOperations> categoriesLimitsOperationsProvider;
    private final f_2<PaymentPendingAnalytics> viewProvider;
    private final f_2<ProfileFeedFilterOperations> profileFeedFilterOperationsProvider;
    private final f_2<CampaignBuilderOperations> campaignBuilderOperationsProvider;
    private final f_2<Toaster> helperProvider;
    private final f_2<EventBus> eventBusProvider;
    private final f_2<AdsOperations> adsOperationsProvider;
    private final f_2<ProfileFeedStateDispatcher> stateDispatcherProvider;
    private final f_2<CountryManager> countryManagerProvider;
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
    private final f_2<CVSelectionOperations> cvSelectionOperationsProvider;
    private final f_2<CoroutineDispatchers> featureHelperProvider;
    private final f_2<AdActionsReducer> adActionsReducerProvider;
    private final f_2<BrisaLinNavigator> promoElementsDelegateProvider;
    private final f_2<ActionRegistry> extraHelperProvider;

    /**
     * Twenty-seven providers, stored in the order received. BusinessOperations comes first here,
     * not after ExperimentsResolver as in the freedom factory, so argument lists cannot be copied
     * across unchanged. All types are distinct, so a misplaced argument fails to compile.
     */
    public MyPaymentPendingAdsPresenterFactory(f_2<BusinessOperations> provider, f_2<CategoryLimitCache> provider2, f_2<CategoriesLimitsOperations> provider3, f_2<PaymentPendingAnalytics> provider4, f_2<ProfileFeedFilterOperations> provider5, f_2<CampaignBuilderOperations> provider6, f_2<Toaster> provider7, f_2<EventBus> provider8, f_2<AdsOperations> provider9, f_2<ProfileFeedStateDispatcher> provider10, f_2<CountryManager> provider11, f_2<FavoriteOperations> provider12, f_2<LocalizedResources> provider13, f_2<AdOperations> provider14, f_2<TabMenuRouter> provider15, f_2<AppRouter> provider16, f_2<ResultHandler> provider17, f_2<UserStorage> provider18, f_2<IsNpsRatingVisibleUseCase> provider19, f_2<AdAnalytics> provider20, f_2<PaymentsAnalytics> provider21, f_2<ExperimentsResolver> provider22, f_2<CVSelectionOperations> provider23, f_2<CoroutineDispatchers> provider24, f_2<AdActionsReducer> provider25, f_2<BrisaLinNavigator> provider26, f_2<ActionRegistry> provider27) {
        this.businessOperationsProvider = provider;
        this.categoryLimitHelperProvider = provider2;
        this.categoriesLimitsOperationsProvider = provider3;
        this.viewProvider = provider4;
        this.profileFeedFilterOperationsProvider = provider5;
        this.campaignBuilderOperationsProvider = provider6;
        this.helperProvider = provider7;
        this.eventBusProvider = provider8;
        this.adsOperationsProvider = provider9;
        this.stateDispatcherProvider = provider10;
        this.countryManagerProvider = provider11;
        this.favoriteOperationsProvider = provider12;
        this.localStorageProvider = provider13;
        this.adOperationsProvider = provider14;
        this.tabMenuRouterProvider = provider15;
        this.appRouterProvider = provider16;
        this.resourceProvider = provider17;
        this.userStorageProvider = provider18;
        this.profileHelperProvider = provider19;
        this.adAnalyticsProvider = provider20;
        this.paymentsAnalyticsProvider = provider21;
        this.trackingHelperProvider = provider22;
        this.cvSelectionOperationsProvider = provider23;
        this.featureHelperProvider = provider24;
        this.adActionsReducerProvider = provider25;
        this.promoElementsDelegateProvider = provider26;
        this.extraHelperProvider = provider27;
    }

    /**
     * Providers are resolved left to right in field order, and a throwing provider stops the rest.
     * PaymentPendingAnalytics comes from its own provider. If that provider is
     * MyPaymentPendingViewFactory, each presenter receives a fresh analytics instance.
     */
    @Override // qb.c_2
    public MyPaymentPendingAdsPresenter get() {
        return createPresenter(this.businessOperationsProvider.get(), this.categoryLimitHelperProvider.get(), this.categoriesLimitsOperationsProvider.get(), this.viewProvider.get(), this.profileFeedFilterOperationsProvider.get(), this.campaignBuilderOperationsProvider.get(), this.helperProvider.get(), this.eventBusProvider.get(), this.adsOperationsProvider.get(), this.stateDispatcherProvider.get(), this.countryManagerProvider.get(), this.favoriteOperationsProvider.get(), this.localStorageProvider.get(), this.adOperationsProvider.get(), this.tabMenuRouterProvider.get(), this.appRouterProvider.get(), this.resourceProvider.get(), this.userStorageProvider.get(), this.profileHelperProvider.get(), this.adAnalyticsProvider.get(), this.paymentsAnalyticsProvider.get(), this.trackingHelperProvider.get(), this.cvSelectionOperationsProvider.get(), this.featureHelperProvider.get(), this.adActionsReducerProvider.get(), this.promoElementsDelegateProvider.get(), this.extraHelperProvider.get());
    }

    /**
     * Forwards straight to the constructor with the parameter order unchanged.
     */
    public static MyPaymentPendingAdsPresenterFactory create(f_2<BusinessOperations> provider, f_2<CategoryLimitCache> provider2, f_2<CategoriesLimitsOperations> provider3, f_2<PaymentPendingAnalytics> provider4, f_2<ProfileFeedFilterOperations> provider5, f_2<CampaignBuilderOperations> provider6, f_2<Toaster> provider7, f_2<EventBus> provider8, f_2<AdsOperations> provider9, f_2<ProfileFeedStateDispatcher> provider10, f_2<CountryManager> provider11, f_2<FavoriteOperations> provider12, f_2<LocalizedResources> provider13, f_2<AdOperations> provider14, f_2<TabMenuRouter> provider15, f_2<AppRouter> provider16, f_2<ResultHandler> provider17, f_2<UserStorage> provider18, f_2<IsNpsRatingVisibleUseCase> provider19, f_2<AdAnalytics> provider20, f_2<PaymentsAnalytics> provider21, f_2<ExperimentsResolver> provider22, f_2<CVSelectionOperations> provider23, f_2<CoroutineDispatchers> provider24, f_2<AdActionsReducer> provider25, f_2<BrisaLinNavigator> provider26, f_2<ActionRegistry> provider27) {
        return new MyPaymentPendingAdsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27);
    }

    /**
     * Builds the presenter from ready instances. The parameter named view holds a
     * PaymentPendingAnalytics, not a view. The argument order must match the presenter's
     * constructor exactly.
     */
    public static MyPaymentPendingAdsPresenter createPresenter(BusinessOperations businessOperations, CategoryLimitCache categoryLimitHelper, CategoriesLimitsOperations categoriesLimitsOperations, PaymentPendingAnalytics view, ProfileFeedFilterOperations profileFeedFilterOperations, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, EventBus eventBus, AdsOperations adsOperations, ProfileFeedStateDispatcher profileFeedStateDispatcher, CountryManager countryManager, FavoriteOperations favoriteOperations, LocalizedResources localStorage, AdOperations adOperations, TabMenuRouter tabMenuRouter, AppRouter appRouter, ResultHandler resources, UserStorage userStorage, IsNpsRatingVisibleUseCase profileHelper, AdAnalytics adAnalytics, PaymentsAnalytics paymentAnalytics, ExperimentsResolver trackingHelper, CVSelectionOperations cvSelectionOperations, CoroutineDispatchers featureHelper, AdActionsReducer adActionsReducer, BrisaLinNavigator promoElementsDelegate, ActionRegistry extraHelper) {
        return new MyPaymentPendingAdsPresenter(businessOperations, categoryLimitHelper, categoriesLimitsOperations, view, profileFeedFilterOperations, campaignBuilderOperations, toaster, eventBus, adsOperations, profileFeedStateDispatcher, countryManager, favoriteOperations, localStorage, adOperations, tabMenuRouter, appRouter, resources, userStorage, profileHelper, adAnalytics, paymentAnalytics, trackingHelper, cvSelectionOperations, featureHelper, adActionsReducer, promoElementsDelegate, extraHelper);
    }
}
