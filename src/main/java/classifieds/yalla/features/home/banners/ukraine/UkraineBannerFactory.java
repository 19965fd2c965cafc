package classifieds.yalla.features.home.banners.ukraine;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite the class name, get() returns SwitchToPolandAnalytics. The provider must yield a
 * CompositeAnalytics, or the cast throws ClassCastException.
 */
public final class UkraineBannerFactory implements Factory {
    private final Provider bannerProvider;



    public UkraineBannerFactory(Provider provider) {
        this.bannerProvider = provider;
    }

    public static UkraineBannerFactory create(Provider provider) {
        return new UkraineBannerFactory(provider);
    }

    public static SwitchToPolandAnalytics newInstance(CompositeAnalytics compositeAnalytics) {
        return new SwitchToPolandAnalytics(compositeAnalytics);
    }

    @Override
    public SwitchToPolandAnalytics get() {
        return newInstance((CompositeAnalytics) bannerProvider.get());
    }
}
