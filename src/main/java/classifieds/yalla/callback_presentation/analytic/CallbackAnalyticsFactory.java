/*
 * Dagger factory for CallbackAnalytics. get() takes a CompositeAnalytics from the held provider
 * and passes it to newInstance, which calls the constructor, so each get() returns a new object.
 */
package classifieds.yalla.callback_presentation.analytic;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallbackAnalyticsFactory implements Factory {
    private final Provider provider;

    public CallbackAnalyticsFactory(Provider provider) {
        this.provider = provider;
    }

    public static CallbackAnalyticsFactory create(Provider provider) {
        return new CallbackAnalyticsFactory(provider);
    }

    public static CallbackAnalytics newInstance(CompositeAnalytics compositeAnalytics) {
        return new CallbackAnalytics(compositeAnalytics);
    }

    @Override
    public CallbackAnalytics get() {
        // A provider value of any other type throws ClassCastException at this cast.
        return newInstance((CompositeAnalytics) this.provider.get());
    }
}
