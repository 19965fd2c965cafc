/*
 * Dagger factory that assembles a MyPaymentPendingAdsPresenter from twenty-seven dependencies.
 * Either the constructor or the static create method stores the providers. get() resolves one
 * value from each, and the static createPresenter passes them to the presenter constructor.
 * Compared with the freedom-group presenter factory, it adds category limit dependencies, a
 * PaymentPendingAnalytics, a CountryManager and an ActionRegistry. It also moves
 * BusinessOperations to the front of the argument list.
 */
package classifieds.yalla.features.profile.my.payment_pending;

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
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations;
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache;
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations;
import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import app.actionqueue.ActionRegistry;

import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import nps.IsNpsRatingVisibleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyPaymentPendingAdsPresenterFactory implements Factory<MyPaymentPendingAdsPresenter> {
    /**
     * Field order is the presenter's argument order, from BusinessOperations first to
     * ActionRegistry last. Several names do not describe their type; for example,
     * categoryLimitHelperProvider yields the CategoryLimitCache.
     */
    private final Provider<BusinessOperations> businessOperationsProvider;
    /**
     * The two category limit providers, a cache and an operations object, are resolved right after
     * BusinessOperations.
     */
    private final Provider<CategoryLimitCache> categoryLimitHelperProvider;
    private final Provider<CategoriesLimitsOperations> categoriesLimitsOperationsProvider;
    /**
     * viewProvider yields the PaymentPendingAnalytics, the fourth presenter argument, which
     * createPresenter names view.
     */
    private final Provider<PaymentPendingAnalytics> viewProvider;
    private final Provider<ProfileFeedFilterOperations> profileFeedFilterOperationsProvider;
    private final Provider<CampaignBuilderOperations> campaignBuilderOperationsProvider;
    private final Provider<Toaster> helperProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AdsOperations> adsOperationsProvider;
    private final Provider<ProfileFeedStateDispatcher> stateDispatcherProvider;
    /**
     * The freedom-group presenter factory has no CountryManager dependency; this one passes it as
     * the eleventh argument.
     */
    private final Provider<CountryManager> countryManagerProvider;
    private final Provider<FavoriteOperations> favoriteOperationsProvider;
    private final Provider<ResourceStorage> localStorageProvider;
    private final Provider<AdOperations> adOperationsProvider;
    private final Provider<TabMenuRouter> tabMenuRouterProvider;
    private final Provider<AppRouter> appRouterProvider;
    private final Provider<ResultHandler> resourceProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<IsNpsRatingVisibleUseCase> profileHelperProvider;
    private final Provider<AdAnalytics> adAnalyticsProvider;
    private final Provider<PaymentsAnalytics> paymentsAnalyticsProvider;
    private final Provider<ExperimentsResolver> trackingHelperProvider;
    private final Provider<CVSelectionOperations> cvSelectionOperationsProvider;
    private final Provider<CoroutineDispatchers> featureHelperProvider;
    private final Provider<AdActionsReducer> adActionsReducerProvider;
    private final Provider<FeedElementNavigator> promoElementsDelegateProvider;
    /**
     * extraHelperProvider yields the ActionRegistry and is the last provider resolved in get().
     */
    private final Provider<ActionRegistry> extraHelperProvider;

    /**
     * Only stores the providers; none is called, so constructing the factory creates no
     * dependency. Provider N lands in the Nth field and becomes the Nth argument of the
     * createPresenter call in get().
     */
    public MyPaymentPendingAdsPresenterFactory(Provider<BusinessOperations> provider, Provider<CategoryLimitCache> provider2, Provider<CategoriesLimitsOperations> provider3, Provider<PaymentPendingAnalytics> provider4, Provider<ProfileFeedFilterOperations> provider5, Provider<CampaignBuilderOperations> provider6, Provider<Toaster> provider7, Provider<EventBus> provider8, Provider<AdsOperations> provider9, Provider<ProfileFeedStateDispatcher> provider10, Provider<CountryManager> provider11, Provider<FavoriteOperations> provider12, Provider<ResourceStorage> provider13, Provider<AdOperations> provider14, Provider<TabMenuRouter> provider15, Provider<AppRouter> provider16, Provider<ResultHandler> provider17, Provider<UserStorage> provider18, Provider<IsNpsRatingVisibleUseCase> provider19, Provider<AdAnalytics> provider20, Provider<PaymentsAnalytics> provider21, Provider<ExperimentsResolver> provider22, Provider<CVSelectionOperations> provider23, Provider<CoroutineDispatchers> provider24, Provider<AdActionsReducer> provider25, Provider<FeedElementNavigator> provider26, Provider<ActionRegistry> provider27) {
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
     * PaymentPendingAnalyticsFactory, each presenter receives a fresh analytics instance.
     */
    @Override // dagger.internal.Factory
    public MyPaymentPendingAdsPresenter get() {
        // Nothing is cached between calls, so every get() repeats all twenty-seven lookups and
        // returns a new presenter object. For example, two get() calls make two presenters, and
        // they share a dependency only if its provider returns the same instance both times.
        return createPresenter(this.businessOperationsProvider.get(), this.categoryLimitHelperProvider.get(), this.categoriesLimitsOperationsProvider.get(), this.viewProvider.get(), this.profileFeedFilterOperationsProvider.get(), this.campaignBuilderOperationsProvider.get(), this.helperProvider.get(), this.eventBusProvider.get(), this.adsOperationsProvider.get(), this.stateDispatcherProvider.get(), this.countryManagerProvider.get(), this.favoriteOperationsProvider.get(), this.localStorageProvider.get(), this.adOperationsProvider.get(), this.tabMenuRouterProvider.get(), this.appRouterProvider.get(), this.resourceProvider.get(), this.userStorageProvider.get(), this.profileHelperProvider.get(), this.adAnalyticsProvider.get(), this.paymentsAnalyticsProvider.get(), this.trackingHelperProvider.get(), this.cvSelectionOperationsProvider.get(), this.featureHelperProvider.get(), this.adActionsReducerProvider.get(), this.promoElementsDelegateProvider.get(), this.extraHelperProvider.get());
    }

    /**
     * Equivalent to calling the constructor with these twenty-seven dagger.internal providers in
     * the same order.
     */
    public static MyPaymentPendingAdsPresenterFactory create(Provider<BusinessOperations> provider, Provider<CategoryLimitCache> provider2, Provider<CategoriesLimitsOperations> provider3, Provider<PaymentPendingAnalytics> provider4, Provider<ProfileFeedFilterOperations> provider5, Provider<CampaignBuilderOperations> provider6, Provider<Toaster> provider7, Provider<EventBus> provider8, Provider<AdsOperations> provider9, Provider<ProfileFeedStateDispatcher> provider10, Provider<CountryManager> provider11, Provider<FavoriteOperations> provider12, Provider<ResourceStorage> provider13, Provider<AdOperations> provider14, Provider<TabMenuRouter> provider15, Provider<AppRouter> provider16, Provider<ResultHandler> provider17, Provider<UserStorage> provider18, Provider<IsNpsRatingVisibleUseCase> provider19, Provider<AdAnalytics> provider20, Provider<PaymentsAnalytics> provider21, Provider<ExperimentsResolver> provider22, Provider<CVSelectionOperations> provider23, Provider<CoroutineDispatchers> provider24, Provider<AdActionsReducer> provider25, Provider<FeedElementNavigator> provider26, Provider<ActionRegistry> provider27) {
        return new MyPaymentPendingAdsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27);
    }

    /**
     * Builds the presenter directly from ready instances, with no provider involved. Here the
     * PaymentPendingAnalytics is named view, the ResultHandler resources, the ActionRegistry
     * extraHelper and the CoroutineDispatchers featureHelper.
     */
    public static MyPaymentPendingAdsPresenter createPresenter(BusinessOperations businessOperations, CategoryLimitCache categoryLimitHelper, CategoriesLimitsOperations categoriesLimitsOperations, PaymentPendingAnalytics view, ProfileFeedFilterOperations profileFeedFilterOperations, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, EventBus eventBus, AdsOperations adsOperations, ProfileFeedStateDispatcher profileFeedStateDispatcher, CountryManager countryManager, FavoriteOperations favoriteOperations, ResourceStorage localStorage, AdOperations adOperations, TabMenuRouter tabMenuRouter, AppRouter appRouter, ResultHandler resources, UserStorage userStorage, IsNpsRatingVisibleUseCase profileHelper, AdAnalytics adAnalytics, PaymentsAnalytics paymentAnalytics, ExperimentsResolver trackingHelper, CVSelectionOperations cvSelectionOperations, CoroutineDispatchers featureHelper, AdActionsReducer adActionsReducer, FeedElementNavigator promoElementsDelegate, ActionRegistry extraHelper) {
        // Passes all twenty-seven arguments through unchanged and in order, so the presenter
        // constructor must accept exactly this sequence. Adding a dependency therefore means
        // changing this call, this signature, create, the constructor, the fields and get()
        // together.
        return new MyPaymentPendingAdsPresenter(businessOperations, categoryLimitHelper, categoriesLimitsOperations, view, profileFeedFilterOperations, campaignBuilderOperations, toaster, eventBus, adsOperations, profileFeedStateDispatcher, countryManager, favoriteOperations, localStorage, adOperations, tabMenuRouter, appRouter, resources, userStorage, profileHelper, adAnalytics, paymentAnalytics, trackingHelper, cvSelectionOperations, featureHelper, adActionsReducer, promoElementsDelegate, extraHelper);
    }
}
