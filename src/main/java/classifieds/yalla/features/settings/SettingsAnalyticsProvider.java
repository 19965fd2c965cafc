/*
 * Dagger factory that builds a new SettingsAnalytics from a CompositeAnalytics and a
 * CoroutineDispatchers each time get() is called. get() resolves both providers and passes the
 * values through createAnalytics to the constructor. create wraps the constructor for static use.
 */
package classifieds.yalla.features.settings;

import analytics.CompositeAnalytics;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsAnalyticsProvider implements Factory<SettingsAnalytics> {

    private final Provider<CompositeAnalytics> trackerProvider;

    private final Provider<CoroutineDispatchers> analyticsConfigProvider;

    public SettingsAnalyticsProvider(Provider<CompositeAnalytics> trackerProvider, Provider<CoroutineDispatchers> analyticsConfigProvider) {
        this.trackerProvider = trackerProvider;
        this.analyticsConfigProvider = analyticsConfigProvider;
    }

    @Override
    public SettingsAnalytics get() {
        // Creates a new SettingsAnalytics on every call. The CompositeAnalytics goes first and the
        // dispatchers second, matching the constructor order.
        return createAnalytics(trackerProvider.get(), analyticsConfigProvider.get());
    }

    public static SettingsAnalyticsProvider create(Provider<CompositeAnalytics> trackerProvider, Provider<CoroutineDispatchers> analyticsConfigProvider) {
        return new SettingsAnalyticsProvider(trackerProvider, analyticsConfigProvider);
    }

    public static SettingsAnalytics createAnalytics(CompositeAnalytics tracker, CoroutineDispatchers analyticsConfigProvider) {
        return new SettingsAnalytics(tracker, analyticsConfigProvider);
    }
}
