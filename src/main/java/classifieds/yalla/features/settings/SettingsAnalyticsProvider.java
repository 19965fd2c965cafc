package classifieds.yalla.features.settings;

import analytics.CompositeAnalytics;

import coroutines.CoroutineDispatchers;

import qb.c_2;
import qb.f_2;

/**
 * Builds SettingsAnalytics from a CompositeAnalytics tracker and a CoroutineDispatchers.
 */
public final class SettingsAnalyticsProvider implements c_2<SettingsAnalytics> {

    private final f_2<CompositeAnalytics> trackerProvider;

    private final f_2<CoroutineDispatchers> analyticsConfigProvider;

    public SettingsAnalyticsProvider(f_2<CompositeAnalytics> trackerProvider, f_2<CoroutineDispatchers> analyticsConfigProvider) {
        this.trackerProvider = trackerProvider;
        this.analyticsConfigProvider = analyticsConfigProvider;
    }

    @Override
    public SettingsAnalytics get() {
        // Resolves both providers on each call and returns a new instance. The tracker goes first,
        // matching the createAnalytics parameters.
        return createAnalytics(trackerProvider.get(), analyticsConfigProvider.get());
    }

    public static SettingsAnalyticsProvider create(f_2<CompositeAnalytics> trackerProvider, f_2<CoroutineDispatchers> analyticsConfigProvider) {
        return new SettingsAnalyticsProvider(trackerProvider, analyticsConfigProvider);
    }

    public static SettingsAnalytics createAnalytics(CompositeAnalytics tracker, CoroutineDispatchers analyticsConfigProvider) {
        return new SettingsAnalytics(tracker, analyticsConfigProvider);
    }
}
