package classifieds.yalla.callback_presentation.analytic;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new CallbackAnalytics on every get(). The provider must yield a CompositeAnalytics, or
 * the cast throws ClassCastException.
 */
public final class CallbackAnalyticsFactory implements c_2 {
    private final f_2 provider;

    public CallbackAnalyticsFactory(f_2 provider) {
        this.provider = provider;
    }

    public static CallbackAnalyticsFactory create(f_2 provider) {
        return new CallbackAnalyticsFactory(provider);
    }

    public static CallbackAnalytics newInstance(CompositeAnalytics compositeAnalytics) {
        return new CallbackAnalytics(compositeAnalytics);
    }

    @Override
    public CallbackAnalytics get() {
        return newInstance((CompositeAnalytics) this.provider.get());
    }
}
