package classifieds.yalla.features.business;

import classifieds.yalla.features.business.data.BusinessProfileFeedOperations;
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory;
import classifieds.yalla.features.profile.my.business.BusinessOperations;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dispatchers.CoroutineDispatchers;

import ad.renderer.FeedUiDataHolder;

import javax.inject.Provider;

import results.ResultHandler;

import toast.Toaster;

/**
 * Eleven dependencies feed CybeMexFeedViewModel. Field names do not all follow their
 * types: paymentProvider yields the LoyaltyInfoUrlFactory and settingsProvider the Toaster.
 */
public final class CybeMexFeedViewModelFactory implements qb.c_2<CybeMexFeedViewModel> {
    private final qb.f_2<AppRouter> routerProvider;
    private final qb.f_2<TabMenuRouter> tabRouterProvider;
    /**
     * Raw type; this provider is passed on itself and is never resolved here.
     */
    private final qb.f_2 nestedProvider;
    private final qb.f_2<ResultHandler> resultHandlerProvider;
    private final qb.f_2<BusinessProfileFeedOperations> operationsProvider;
    private final qb.f_2<BusinessOperations> businessOperationsProvider;
    private final qb.f_2<CybeMexFeedAnalytics> analyticsProvider;
    private final qb.f_2<LoyaltyInfoUrlFactory> paymentProvider;
    private final qb.f_2<Toaster> settingsProvider;
    private final qb.f_2<FeedUiDataHolder> feedUiDataHolderProvider;
    private final qb.f_2<CoroutineDispatchers> dispatchersProvider;

    public CybeMexFeedViewModelFactory(qb.f_2<AppRouter> routerProvider, qb.f_2<TabMenuRouter> tabRouterProvider, qb.f_2 nestedProvider, qb.f_2<ResultHandler> resultHandlerProvider, qb.f_2<BusinessProfileFeedOperations> operationsProvider, qb.f_2<BusinessOperations> businessOperationsProvider, qb.f_2<CybeMexFeedAnalytics> analyticsProvider, qb.f_2<LoyaltyInfoUrlFactory> paymentProvider, qb.f_2<Toaster> settingsProvider, qb.f_2<FeedUiDataHolder> feedUiDataHolderProvider, qb.f_2<CoroutineDispatchers> dispatchersProvider) {
        this.routerProvider = routerProvider;
        this.tabRouterProvider = tabRouterProvider;
        this.nestedProvider = nestedProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.operationsProvider = operationsProvider;
        this.businessOperationsProvider = businessOperationsProvider;
        this.analyticsProvider = analyticsProvider;
        this.paymentProvider = paymentProvider;
        this.settingsProvider = settingsProvider;
        this.feedUiDataHolderProvider = feedUiDataHolderProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static CybeMexFeedViewModelFactory create(qb.f_2<AppRouter> routerProvider, qb.f_2<TabMenuRouter> tabRouterProvider, qb.f_2 nestedProvider, qb.f_2<ResultHandler> resultHandlerProvider, qb.f_2<BusinessProfileFeedOperations> operationsProvider, qb.f_2<BusinessOperations> businessOperationsProvider, qb.f_2<CybeMexFeedAnalytics> analyticsProvider, qb.f_2<LoyaltyInfoUrlFactory> paymentProvider, qb.f_2<Toaster> settingsProvider, qb.f_2<FeedUiDataHolder> feedUiDataHolderProvider, qb.f_2<CoroutineDispatchers> dispatchersProvider) {
        return new CybeMexFeedViewModelFactory(routerProvider, tabRouterProvider, nestedProvider, resultHandlerProvider, operationsProvider, businessOperationsProvider, analyticsProvider, paymentProvider, settingsProvider, feedUiDataHolderProvider, dispatchersProvider);
    }

    /**
     * The third parameter is a javax.inject.Provider rather than a resolved value, so that
     * dependency is not obtained while the view model is built.
     */
    public static CybeMexFeedViewModel newInstance(AppRouter router, TabMenuRouter tabMenuRouter, Provider provider, ResultHandler resultHandler, BusinessProfileFeedOperations operations, BusinessOperations businessOperations, CybeMexFeedAnalytics analytics, LoyaltyInfoUrlFactory factory, Toaster toaster, FeedUiDataHolder feedUiDataHolder, CoroutineDispatchers dispatchers) {
        return new CybeMexFeedViewModel(router, tabMenuRouter, provider, resultHandler, operations, businessOperations, analytics, factory, toaster, feedUiDataHolder, dispatchers);
    }

    /**
     * Resolves ten providers on each call but passes nestedProvider as is. The argument order must
     * match the view model constructor across all eleven positions; a shifted argument still
     * compiles wherever neighbouring types coincide.
     */
    @Override
    public CybeMexFeedViewModel get() {
        return newInstance(routerProvider.get(), tabRouterProvider.get(), nestedProvider, resultHandlerProvider.get(), operationsProvider.get(), businessOperationsProvider.get(), analyticsProvider.get(), paymentProvider.get(), settingsProvider.get(), feedUiDataHolderProvider.get(), dispatchersProvider.get());
    }
}
