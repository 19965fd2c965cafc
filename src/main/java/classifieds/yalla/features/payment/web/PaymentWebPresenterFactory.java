/*
 * Dagger factory for PaymentWebPresenter holding sixteen providers. create or the constructor only
 * stores them. get resolves each provider, casts the result to the matching newInstance parameter
 * type and passes all sixteen on in constructor order. Field names follow the constructor
 * parameters rather than the types they yield, so the casts in get show what each provider must
 * supply.
 */
package classifieds.yalla.features.payment.web;

import results.ResultHandler;

import app.deeplink.core.FilterScreenPresenter;

import toast.Toaster;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.cart.storage.CartStorage;
import classifieds.yalla.features.payment.PaymentsOperation;
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.platform.Connectivity;
import classifieds.yalla.shared.data.network.ApiEndpoints;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;
import classifieds.yalla.shared.navigation.TabMenuRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentWebPresenterFactory implements Factory {
    private final Provider operationProvider;
    private final Provider platformProvider;
    /**
     * Two providers yield AppRouter. appRouterProvider fills the third constructor slot and
     * navigationRouterProvider the fifth. Swapping them still compiles but hands the presenter its
     * two routers the other way round.
     */
    private final Provider appRouterProvider;
    private final Provider tabMenuRouterProvider;
    private final Provider navigationRouterProvider;
    private final Provider eventBusProvider;
    private final Provider analyticsProvider;
    /**
     * settingsProvider must yield a FilterScreenPresenter. Likewise, formatter, network, session
     * and tracker must yield ResultHandler, ApiEndpoints, Toaster and CoroutineDispatchers, as the
     * casts in get require.
     */
    private final Provider settingsProvider;
    private final Provider formatterProvider;
    private final Provider flagResolverProvider;
    private final Provider networkProvider;
    private final Provider sessionProvider;
    private final Provider trackerProvider;
    private final Provider adjustAnalyticsProvider;
    private final Provider cartStorageProvider;
    private final Provider storageProvider;

    /**
     * Providers are taken positionally, so the caller's order must match the slot each field fills
     * in get. Nothing is resolved here.
     */
    public PaymentWebPresenterFactory(Provider operation, Provider platform, Provider appRouter, Provider tabMenuRouter, Provider navigationRouter, Provider eventBus, Provider analytics, Provider settings, Provider formatter, Provider flagResolver, Provider network, Provider session, Provider tracker, Provider adjustAnalytics, Provider cartStorage, Provider storage) {
        this.operationProvider = operation;
        this.platformProvider = platform;
        this.appRouterProvider = appRouter;
        this.tabMenuRouterProvider = tabMenuRouter;
        this.navigationRouterProvider = navigationRouter;
        this.eventBusProvider = eventBus;
        this.analyticsProvider = analytics;
        this.settingsProvider = settings;
        this.formatterProvider = formatter;
        this.flagResolverProvider = flagResolver;
        this.networkProvider = network;
        this.sessionProvider = session;
        this.trackerProvider = tracker;
        this.adjustAnalyticsProvider = adjustAnalytics;
        this.cartStorageProvider = cartStorage;
        this.storageProvider = storage;
    }

    public static PaymentWebPresenterFactory create(Provider operation, Provider platform, Provider appRouter, Provider tabMenuRouter, Provider navigationRouter, Provider eventBus, Provider analytics, Provider settings, Provider formatter, Provider flagResolver, Provider network, Provider session, Provider tracker, Provider adjustAnalytics, Provider cartStorage, Provider storage) {
        return new PaymentWebPresenterFactory(operation, platform, appRouter, tabMenuRouter, navigationRouter, eventBus, analytics, settings, formatter, flagResolver, network, session, tracker, adjustAnalytics, cartStorage, storage);
    }

    /**
     * This can be called directly with already resolved dependencies. The sixteen arguments go to
     * the PaymentWebPresenter constructor in the same order, and the two AppRouter values are kept
     * apart only by position.
     */
    public static PaymentWebPresenter newInstance(PaymentsOperation operation, Connectivity platform, AppRouter appRouter, TabMenuRouter tabMenuRouter, AppRouter navigationRouter, EventBus eventBus, CommonAnalytics analytics, FilterScreenPresenter settings, ResultHandler formatter, CompositeFlagStateResolver flagResolver, ApiEndpoints network, Toaster session, CoroutineDispatchers tracker, AdjustAnalytics adjustAnalytics, CartStorage cartStorage, LocalizedResources storage) {
        return new PaymentWebPresenter(operation, platform, appRouter, tabMenuRouter, navigationRouter, eventBus, analytics, settings, formatter, flagResolver, network, session, tracker, adjustAnalytics, cartStorage, storage);
    }

    @Override
    public PaymentWebPresenter get() {
        // Every call resolves all sixteen providers anew, so unscoped bindings give new objects
        // per presenter. A provider yielding the wrong type throws ClassCastException at its cast.
        return newInstance((PaymentsOperation) this.operationProvider.get(), (Connectivity) this.platformProvider.get(), (AppRouter) this.appRouterProvider.get(), (TabMenuRouter) this.tabMenuRouterProvider.get(), (AppRouter) this.navigationRouterProvider.get(), (EventBus) this.eventBusProvider.get(), (CommonAnalytics) this.analyticsProvider.get(), (FilterScreenPresenter) this.settingsProvider.get(), (ResultHandler) this.formatterProvider.get(), (CompositeFlagStateResolver) this.flagResolverProvider.get(), (ApiEndpoints) this.networkProvider.get(), (Toaster) this.sessionProvider.get(), (CoroutineDispatchers) this.trackerProvider.get(), (AdjustAnalytics) this.adjustAnalyticsProvider.get(), (CartStorage) this.cartStorageProvider.get(), (LocalizedResources) this.storageProvider.get());
    }
}
