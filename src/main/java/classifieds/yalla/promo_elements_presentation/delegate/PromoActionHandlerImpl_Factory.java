/*
 * Builds PromoActionHandlerImpl for Dagger. The constructor stores four Providers, and each get()
 * call draws one value from each, casts it and hands all four to newInstance, which calls the
 * handler constructor in the same order. create wraps the constructor. newInstance can be used
 * alone when the dependencies are already at hand.
 */
package classifieds.yalla.promo_elements_presentation.delegate;

import classifieds.yalla.event_bus.EventBus;
import analytics.FeedBannerSearchAnalytics;
import app.feedbanner.FeedBannerViewPagerAnalyticHelper;
import app.navigation.MultiModuleRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromoActionHandlerImpl_Factory implements Factory {
    /**
     * analyticProvider and analyticsProvider differ by one letter: the first gives
     * FeedBannerViewPagerAnalyticHelper and the second gives FeedBannerSearchAnalytics.
     */
    private final Provider analyticProvider;
    private final Provider analyticsProvider;
    private final Provider navigatorProvider;
    /**
     * The field named only provider holds the EventBus source, the fourth argument.
     */
    private final Provider provider;

    /**
     * The argument order is the contract: first FeedBannerViewPagerAnalyticHelper, second
     * FeedBannerSearchAnalytics, third MultiModuleRouter, fourth EventBus. Swapping them still compiles
     * and only fails at the casts in get().
     */
    public PromoActionHandlerImpl_Factory(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        this.analyticProvider = provider2;
        this.analyticsProvider = provider22;
        this.navigatorProvider = provider23;
        this.provider = provider24;
    }

    /**
     * If a provider returns a mismatched type, a ClassCastException is thrown here.
     */
    @Override
    public PromoActionHandlerImpl get() {
        // Each call yields a new PromoActionHandlerImpl.
        return newInstance((FeedBannerViewPagerAnalyticHelper) this.analyticProvider.get(), (FeedBannerSearchAnalytics) this.analyticsProvider.get(), (MultiModuleRouter) this.navigatorProvider.get(), (EventBus) this.provider.get());
    }

    public static PromoActionHandlerImpl_Factory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24) {
        return new PromoActionHandlerImpl_Factory(provider2, provider22, provider23, provider24);
    }

    /**
     * Parameter order matches the handler constructor exactly.
     */
    public static PromoActionHandlerImpl newInstance(FeedBannerViewPagerAnalyticHelper feedBannerViewPagerAnalyticHelper, FeedBannerSearchAnalytics feedBannerSearchAnalytics, MultiModuleRouter multiModuleRouter, EventBus eventBus) {
        return new PromoActionHandlerImpl(feedBannerViewPagerAnalyticHelper, feedBannerSearchAnalytics, multiModuleRouter, eventBus);
    }
}
