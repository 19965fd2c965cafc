package classifieds.yalla.features.main;

/**
 * Despite the class name, get() builds TabBarAnalytics, and a fresh one on every call.
 */
public final class SubPresenterFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    @Override
    public TabBarAnalytics get() {
        return newInstance((analytics.CompositeAnalytics) this.provider.get());
    }

    public SubPresenterFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static SubPresenterFactory create(dagger.internal.Provider provider) {
        return new SubPresenterFactory(provider);
    }

    public static TabBarAnalytics newInstance(analytics.CompositeAnalytics compositeAnalytics) {
        return new TabBarAnalytics(compositeAnalytics);
    }
}
