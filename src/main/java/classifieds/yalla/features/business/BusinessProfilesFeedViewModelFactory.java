/*
 * Builds BusinessProfilesFeedViewModel for Dagger: the constructor or the static create stores
 * eleven providers, and each get() call resolves them and hands the values to newInstance, which
 * calls the view model constructor. The stored providers are the only state kept between calls,
 * and newInstance always uses new, so every get() yields a separate view model. Whether its
 * dependencies are shared between those view models depends on how each provider is scoped.
 */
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
 * Eleven dependencies feed BusinessProfilesFeedViewModel. Field names do not all follow their
 * types: paymentProvider yields the LoyaltyInfoUrlFactory and settingsProvider the Toaster.
 */
public final class BusinessProfilesFeedViewModelFactory implements dagger.internal.Factory<BusinessProfilesFeedViewModel> {
    /**
     * Feeds appRouter, which the view model uses for the auth, website and plan screens and for
     * exit.
     */
    private final dagger.internal.Provider<AppRouter> routerProvider;
    /**
     * Feeds tabMenuRouter, which the view model uses only to open a seller profile.
     */
    private final dagger.internal.Provider<TabMenuRouter> tabRouterProvider;
    /**
     * Raw type; this provider is passed on itself and is never resolved here.
     */
    private final dagger.internal.Provider nestedProvider;
    /**
     * The view model registers its login result listener on this handler in onCreate and removes
     * it in onDestroy.
     */
    private final dagger.internal.Provider<ResultHandler> resultHandlerProvider;
    /**
     * Supplies isLoggedIn and isBusinessAvailable, which decide the banner branch and its
     * visibility.
     */
    private final dagger.internal.Provider<BusinessProfileFeedOperations> operationsProvider;
    /**
     * Supplies isEnabled, clearBusinessProfile and the business features lookup used after login.
     */
    private final dagger.internal.Provider<BusinessOperations> businessOperationsProvider;
    private final dagger.internal.Provider<BusinessProfilesFeedAnalytics> analyticsProvider;
    /**
     * Its factory builds the info URL opened when the user has no business profile.
     */
    private final dagger.internal.Provider<LoyaltyInfoUrlFactory> paymentProvider;
    private final dagger.internal.Provider<Toaster> settingsProvider;
    /**
     * Read once, at view model construction, to pick the accent colour.
     */
    private final dagger.internal.Provider<FeedUiDataHolder> feedUiDataHolderProvider;
    /**
     * Only its io() dispatcher is used, to run the paging flow.
     */
    private final dagger.internal.Provider<CoroutineDispatchers> dispatchersProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public BusinessProfilesFeedViewModelFactory(dagger.internal.Provider<AppRouter> routerProvider, dagger.internal.Provider<TabMenuRouter> tabRouterProvider, dagger.internal.Provider nestedProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider, dagger.internal.Provider<BusinessProfileFeedOperations> operationsProvider, dagger.internal.Provider<BusinessOperations> businessOperationsProvider, dagger.internal.Provider<BusinessProfilesFeedAnalytics> analyticsProvider, dagger.internal.Provider<LoyaltyInfoUrlFactory> paymentProvider, dagger.internal.Provider<Toaster> settingsProvider, dagger.internal.Provider<FeedUiDataHolder> feedUiDataHolderProvider, dagger.internal.Provider<CoroutineDispatchers> dispatchersProvider) {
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

    /**
     * Forwards to the constructor with the same parameter order.
     */
    public static BusinessProfilesFeedViewModelFactory create(dagger.internal.Provider<AppRouter> routerProvider, dagger.internal.Provider<TabMenuRouter> tabRouterProvider, dagger.internal.Provider nestedProvider, dagger.internal.Provider<ResultHandler> resultHandlerProvider, dagger.internal.Provider<BusinessProfileFeedOperations> operationsProvider, dagger.internal.Provider<BusinessOperations> businessOperationsProvider, dagger.internal.Provider<BusinessProfilesFeedAnalytics> analyticsProvider, dagger.internal.Provider<LoyaltyInfoUrlFactory> paymentProvider, dagger.internal.Provider<Toaster> settingsProvider, dagger.internal.Provider<FeedUiDataHolder> feedUiDataHolderProvider, dagger.internal.Provider<CoroutineDispatchers> dispatchersProvider) {
        return new BusinessProfilesFeedViewModelFactory(routerProvider, tabRouterProvider, nestedProvider, resultHandlerProvider, operationsProvider, businessOperationsProvider, analyticsProvider, paymentProvider, settingsProvider, feedUiDataHolderProvider, dispatchersProvider);
    }

    /**
     * The third parameter is a javax.inject.Provider rather than a resolved value, so that
     * dependency is not obtained while the view model is built.
     */
    public static BusinessProfilesFeedViewModel newInstance(AppRouter router, TabMenuRouter tabMenuRouter, Provider provider, ResultHandler resultHandler, BusinessProfileFeedOperations operations, BusinessOperations businessOperations, BusinessProfilesFeedAnalytics analytics, LoyaltyInfoUrlFactory factory, Toaster toaster, FeedUiDataHolder feedUiDataHolder, CoroutineDispatchers dispatchers) {
        return new BusinessProfilesFeedViewModel(router, tabMenuRouter, provider, resultHandler, operations, businessOperations, analytics, factory, toaster, feedUiDataHolder, dispatchers);
    }

    /**
     * Resolves ten providers on each call but passes nestedProvider as is. The argument order must
     * match the view model constructor across all eleven positions; a shifted argument still
     * compiles wherever neighbouring types coincide.
     */
    @Override
    public BusinessProfilesFeedViewModel get() {
        // Java evaluates the arguments left to right before newInstance runs, so a provider that
        // throws stops construction before any view model exists.
        return newInstance(routerProvider.get(), tabRouterProvider.get(), nestedProvider, resultHandlerProvider.get(), operationsProvider.get(), businessOperationsProvider.get(), analyticsProvider.get(), paymentProvider.get(), settingsProvider.get(), feedUiDataHolderProvider.get(), dispatchersProvider.get());
    }
}
