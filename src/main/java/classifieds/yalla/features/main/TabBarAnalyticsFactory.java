/*
 * Dagger factory that pulls a CompositeAnalytics from the stored provider and passes it to
 * newInstance, which runs the TabBarAnalytics constructor.
 */
package classifieds.yalla.features.main;

/**
 * get() builds TabBarAnalytics, and a fresh one on every call.
 */
public final class TabBarAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    @Override
    public TabBarAnalytics get() {
        // The provider is raw, so its result is cast; a value of another type throws
        // ClassCastException here.
        return newInstance((analytics.CompositeAnalytics) this.provider.get());
    }

    public TabBarAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static TabBarAnalyticsFactory create(dagger.internal.Provider provider) {
        return new TabBarAnalyticsFactory(provider);
    }

    public static TabBarAnalytics newInstance(analytics.CompositeAnalytics compositeAnalytics) {
        return new TabBarAnalytics(compositeAnalytics);
    }
}
