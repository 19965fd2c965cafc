package app.efficiency.analytics;

import analytics.CompositeAnalytics;
import di.Factory;
import di.Provider2;

/**
 * Every get builds a new EfficiencyAnalyticsTracker from whatever the provider returns. The cast
 * fails unless that is a CompositeAnalytics.
 */
public final class ScreenStateHolderFactory implements Factory {
    private final Provider2 compositeAnalyticsProvider;

    public ScreenStateHolderFactory(Provider2 provider2) {
        this.compositeAnalyticsProvider = provider2;
    }

    public static ScreenStateHolderFactory create(Provider2 provider2) {
        return new ScreenStateHolderFactory(provider2);
    }

    public static EfficiencyAnalyticsTracker newInstance(CompositeAnalytics compositeAnalytics) {
        return new EfficiencyAnalyticsTracker(compositeAnalytics);
    }

    @Override
    public EfficiencyAnalyticsTracker get() {
        return newInstance((CompositeAnalytics) this.compositeAnalyticsProvider.get());
    }
}
