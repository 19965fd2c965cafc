/*
 * Builds a new EfficiencyAnalyticsTracker on each get() from the CompositeAnalytics its raw
 * provider yields. newInstance does the construction and can be called directly with an instance
 * in hand.
 */
package app.efficiency.analytics;

import analytics.CompositeAnalytics;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EfficiencyAnalyticsTrackerFactory implements Factory {
    private final Provider compositeAnalyticsProvider;

    public EfficiencyAnalyticsTrackerFactory(Provider provider2) {
        this.compositeAnalyticsProvider = provider2;
    }

    public static EfficiencyAnalyticsTrackerFactory create(Provider provider2) {
        return new EfficiencyAnalyticsTrackerFactory(provider2);
    }

    public static EfficiencyAnalyticsTracker newInstance(CompositeAnalytics compositeAnalytics) {
        return new EfficiencyAnalyticsTracker(compositeAnalytics);
    }

    @Override
    public EfficiencyAnalyticsTracker get() {
        // The cast throws a ClassCastException if the provider holds a different type.
        return newInstance((CompositeAnalytics) this.compositeAnalyticsProvider.get());
    }
}
