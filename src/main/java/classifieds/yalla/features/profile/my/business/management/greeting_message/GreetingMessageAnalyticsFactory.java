/*
 * Dagger factory for GreetingMessageAnalytics. get reads the analytics tracker from the provider
 * and passes it to newInstance, so each call builds a new analytics object.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GreetingMessageAnalyticsFactory implements Factory {
    private final Provider provider;

    public GreetingMessageAnalyticsFactory(Provider provider) {
        this.provider = provider;
    }

    public static GreetingMessageAnalyticsFactory create(Provider provider) {
        return new GreetingMessageAnalyticsFactory(provider);
    }

    public static GreetingMessageAnalytics newInstance(CompositeAnalytics compositeAnalytics) {
        return new GreetingMessageAnalytics(compositeAnalytics);
    }

    @Override
    public GreetingMessageAnalytics get() {
        // The provider is raw, so its value is cast here, and a value that is not a
        // CompositeAnalytics fails with a ClassCastException at this point.
        return newInstance((CompositeAnalytics) this.provider.get());
    }
}
