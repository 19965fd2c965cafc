/*
 * Builds SwitchToPolandAnalytics for injection: the constructor or create keeps one provider, and
 * each get() reads it and routes the value through newInstance, so nothing is cached and every
 * call returns a new object.
 */
package classifieds.yalla.features.home.banners.ukraine;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() returns SwitchToPolandAnalytics. The provider must yield a
 * CompositeAnalytics, or the cast throws ClassCastException.
 */
public final class SwitchToPolandAnalyticsFactory implements Factory {
    private final Provider bannerProvider;



    public SwitchToPolandAnalyticsFactory(Provider provider) {
        this.bannerProvider = provider;
    }

    public static SwitchToPolandAnalyticsFactory create(Provider provider) {
        return new SwitchToPolandAnalyticsFactory(provider);
    }

    /**
     * Takes an already typed CompositeAnalytics, so direct callers skip the cast done in get().
     */
    public static SwitchToPolandAnalytics newInstance(CompositeAnalytics compositeAnalytics) {
        return new SwitchToPolandAnalytics(compositeAnalytics);
    }

    @Override
    public SwitchToPolandAnalytics get() {
        return newInstance((CompositeAnalytics) bannerProvider.get());
    }
}
