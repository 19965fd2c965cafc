/*
 * Dagger factory that assembles a MyFreedomGroupAdsPresenter from twenty-two dependencies. Either
 * the constructor or the static create method stores one dagger.internal.Provider per dependency.
 * get() then pulls one value from each provider and hands them to the static createPresenter,
 * which calls the presenter constructor. The only state is the final provider fields, so the
 * factory can serve any number of get() calls. Each call yields a new presenter object.
 */
package classifieds.yalla.features.profile.my.freedom;

import results.ResultHandler;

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
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dispatchers.CoroutineDispatchers;
import experiments.ExperimentsResolver;
import nps.IsNpsRatingVisibleUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyFreedomGroupAdsPresenterFactory implements Factory<MyFreedomGroupAdsPresenter> {
    /**
     * Each field supplies the presenter argument named by its type parameter, not by its field
     * name. For example, helperProvider yields the Toaster, resourceProvider the ResultHandler and
     * featureHelperProvider the CoroutineDispatchers.
     */
    private final Provider<ProfileFeedFilterOperations> profileFeedFilterOperationsProvider;
    private final Provider<CampaignBuilderOperations> campaignBuilderOperationsProvider;
    private final Provider<Toaster> helperProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AdsOperations> adsOperationsProvider;
    private final Provider<ProfileFeedStateDispatcher> stateDispatcherProvider;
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
    /**
     * trackingHelperProvider yields the ExperimentsResolver, which get() passes as the seventeenth
     * presenter argument.
     */
    private final Provider<ExperimentsResolver> trackingHelperProvider;
    private final Provider<BusinessOperations> businessOperationsProvider;
    private final Provider<CVSelectionOperations> cvSelectionOperationsProvider;
    private final Provider<CoroutineDispatchers> featureHelperProvider;
    private final Provider<AdActionsReducer> adActionsReducerProvider;
    private final Provider<FeedElementNavigator> promoElementsDelegateProvider;

    /**
     * Only stores the providers; none is called here, so building the factory creates no
     * dependency. Parameter N is assigned to the Nth field, and get() passes that field's value as
     * the Nth argument.
     */
    public MyFreedomGroupAdsPresenterFactory(Provider<ProfileFeedFilterOperations> provider, Provider<CampaignBuilderOperations> provider2, Provider<Toaster> provider3, Provider<EventBus> provider4, Provider<AdsOperations> provider5, Provider<ProfileFeedStateDispatcher> provider6, Provider<FavoriteOperations> provider7, Provider<ResourceStorage> provider8, Provider<AdOperations> provider9, Provider<TabMenuRouter> provider10, Provider<AppRouter> provider11, Provider<ResultHandler> provider12, Provider<UserStorage> provider13, Provider<IsNpsRatingVisibleUseCase> provider14, Provider<AdAnalytics> provider15, Provider<PaymentsAnalytics> provider16, Provider<ExperimentsResolver> provider17, Provider<BusinessOperations> provider18, Provider<CVSelectionOperations> provider19, Provider<CoroutineDispatchers> provider20, Provider<AdActionsReducer> provider21, Provider<FeedElementNavigator> provider22) {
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

    @Override // dagger.internal.Factory
    public MyFreedomGroupAdsPresenter get() {
        // Java evaluates the twenty-two get() calls left to right, so dependencies are resolved in
        // field order. An exception from one provider stops the remaining calls, and no presenter
        // is built. The factory caches nothing, so whether a dependency is shared or fresh is
        // decided by its provider.
        return createPresenter(this.profileFeedFilterOperationsProvider.get(), this.campaignBuilderOperationsProvider.get(), this.helperProvider.get(), this.eventBusProvider.get(), this.adsOperationsProvider.get(), this.stateDispatcherProvider.get(), this.favoriteOperationsProvider.get(), this.localStorageProvider.get(), this.adOperationsProvider.get(), this.tabMenuRouterProvider.get(), this.appRouterProvider.get(), this.resourceProvider.get(), this.userStorageProvider.get(), this.profileHelperProvider.get(), this.adAnalyticsProvider.get(), this.paymentsAnalyticsProvider.get(), this.trackingHelperProvider.get(), this.businessOperationsProvider.get(), this.cvSelectionOperationsProvider.get(), this.featureHelperProvider.get(), this.adActionsReducerProvider.get(), this.promoElementsDelegateProvider.get());
    }

    /**
     * Equivalent to calling the constructor with the same twenty-two providers in the same order.
     */
    public static MyFreedomGroupAdsPresenterFactory create(Provider<ProfileFeedFilterOperations> provider, Provider<CampaignBuilderOperations> provider2, Provider<Toaster> provider3, Provider<EventBus> provider4, Provider<AdsOperations> provider5, Provider<ProfileFeedStateDispatcher> provider6, Provider<FavoriteOperations> provider7, Provider<ResourceStorage> provider8, Provider<AdOperations> provider9, Provider<TabMenuRouter> provider10, Provider<AppRouter> provider11, Provider<ResultHandler> provider12, Provider<UserStorage> provider13, Provider<IsNpsRatingVisibleUseCase> provider14, Provider<AdAnalytics> provider15, Provider<PaymentsAnalytics> provider16, Provider<ExperimentsResolver> provider17, Provider<BusinessOperations> provider18, Provider<CVSelectionOperations> provider19, Provider<CoroutineDispatchers> provider20, Provider<AdActionsReducer> provider21, Provider<FeedElementNavigator> provider22) {
        return new MyFreedomGroupAdsPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22);
    }

    /**
     * Builds the presenter directly from ready instances, without touching any provider, for
     * callers that already hold the dependencies. Here the ResourceStorage is named localStorage,
     * the ResultHandler resources, the IsNpsRatingVisibleUseCase profileHelper and the
     * CoroutineDispatchers featureHelper.
     */
    public static MyFreedomGroupAdsPresenter createPresenter(ProfileFeedFilterOperations profileFeedFilterOperations, CampaignBuilderOperations campaignBuilderOperations, Toaster toaster, EventBus eventBus, AdsOperations adsOperations, ProfileFeedStateDispatcher profileFeedStateDispatcher, FavoriteOperations favoriteOperations, ResourceStorage localStorage, AdOperations adOperations, TabMenuRouter tabMenuRouter, AppRouter appRouter, ResultHandler resources, UserStorage userStorage, IsNpsRatingVisibleUseCase profileHelper, AdAnalytics adAnalytics, PaymentsAnalytics paymentAnalytics, ExperimentsResolver trackingHelper, BusinessOperations businessOperations, CVSelectionOperations cvSelectionOperations, CoroutineDispatchers featureHelper, AdActionsReducer adActionsReducer, FeedElementNavigator promoElementsDelegate) {
        // Forwards all twenty-two arguments unchanged and in the same order, creating a new
        // presenter on every call.
        return new MyFreedomGroupAdsPresenter(profileFeedFilterOperations, campaignBuilderOperations, toaster, eventBus, adsOperations, profileFeedStateDispatcher, favoriteOperations, localStorage, adOperations, tabMenuRouter, appRouter, resources, userStorage, profileHelper, adAnalytics, paymentAnalytics, trackingHelper, businessOperations, cvSelectionOperations, featureHelper, adActionsReducer, promoElementsDelegate);
    }
}
