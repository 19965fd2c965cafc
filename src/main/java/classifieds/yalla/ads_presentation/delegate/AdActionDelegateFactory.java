/*
 * Dagger factory that assembles AdActionDelegateImpl from eight dependencies: analytics, an
 * ad-by-id loader, an app coroutine scope, a router, the home feed API, a result handler, the
 * event bus and an AdDelegate. create and the constructor only keep the providers. get() resolves
 * all of them in constructor order on each call and passes them to newInstance, which callers that
 * already hold built objects can also use directly.
 */
package classifieds.yalla.ads_presentation.delegate;

import app.ads.AdByIdLoader;
import app.ads.HomeFeedApi;
import app.navigation.MultiModuleRouter;
import app.scope.AppCoroutineScope;

import results.ResultHandler;

import classifieds.yalla.ads_presentation.analytics.AdNewAnalytics;
import classifieds.yalla.event_bus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdActionDelegateFactory implements Factory {
    private final Provider adByIdLoaderProvider;
    private final Provider adDelegateProvider;
    private final Provider analyticsProvider;
    private final Provider appCoroutineScopeProvider;
    private final Provider eventBusProvider;
    private final Provider homeFeedApiProvider;
    private final Provider navigatorProvider;
    private final Provider resultHandlerProvider;

    /**
     * This parameter order must match newInstance and the AdActionDelegateImpl constructor, and
     * create passes it through unchanged. Every parameter is Provider, so swapping any two still
     * compiles and only fails at a cast in get().
     */
    public AdActionDelegateFactory(Provider analyticsProvider, Provider adByIdLoaderProvider, Provider appCoroutineScopeProvider, Provider navigatorProvider, Provider homeFeedApiProvider, Provider resultHandlerProvider, Provider eventBusProvider, Provider adDelegateProvider) {
        this.analyticsProvider = analyticsProvider;
        this.adByIdLoaderProvider = adByIdLoaderProvider;
        this.appCoroutineScopeProvider = appCoroutineScopeProvider;
        this.navigatorProvider = navigatorProvider;
        this.homeFeedApiProvider = homeFeedApiProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.eventBusProvider = eventBusProvider;
        this.adDelegateProvider = adDelegateProvider;
    }

    /**
     * Static entry point that forwards to the constructor and adds no caching, so two create calls
     * give two independent factories over the same providers.
     */
    public static AdActionDelegateFactory create(Provider analyticsProvider, Provider adByIdLoaderProvider, Provider appCoroutineScopeProvider, Provider navigatorProvider, Provider homeFeedApiProvider, Provider resultHandlerProvider, Provider eventBusProvider, Provider adDelegateProvider) {
        return new AdActionDelegateFactory(analyticsProvider, adByIdLoaderProvider, appCoroutineScopeProvider, navigatorProvider, homeFeedApiProvider, resultHandlerProvider, eventBusProvider, adDelegateProvider);
    }

    /**
     * Builds the delegate without any provider lookup. The parameter types here are what get()
     * casts to, so a change to the AdActionDelegateImpl constructor has to be made here and in
     * get() together.
     */
    public static AdActionDelegateImpl newInstance(AdNewAnalytics adNewAnalytics, AdByIdLoader adByIdLoader, AppCoroutineScope appCoroutineScope, MultiModuleRouter multiModuleRouter, HomeFeedApi homeFeedApi, ResultHandler resultHandler, EventBus eventBus, AdDelegate adDelegate) {
        return new AdActionDelegateImpl(adNewAnalytics, adByIdLoader, appCoroutineScope, multiModuleRouter, homeFeedApi, resultHandler, eventBus, adDelegate);
    }

    @Override // dagger.internal.Provider
    public AdActionDelegateImpl get() {
        // Each call reads every provider again and returns a new AdActionDelegateImpl; whether the
        // dependencies themselves are shared depends on how each provider is scoped, not on this
        // class.
        return newInstance((AdNewAnalytics) this.analyticsProvider.get(), (AdByIdLoader) this.adByIdLoaderProvider.get(), (AppCoroutineScope) this.appCoroutineScopeProvider.get(), (MultiModuleRouter) this.navigatorProvider.get(), (HomeFeedApi) this.homeFeedApiProvider.get(), (ResultHandler) this.resultHandlerProvider.get(), (EventBus) this.eventBusProvider.get(), (AdDelegate) this.adDelegateProvider.get());
    }
}
