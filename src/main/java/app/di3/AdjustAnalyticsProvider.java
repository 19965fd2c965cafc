/*
 * Supplies an AsyncFormatter built by AppBindingsModule.bindAdjustAnalyticsHome from the
 * AdjustAnalytics that the wrapped provider yields on each get().
 */
package app.di3;

import text.bbcode.AsyncFormatter;
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics;

public final class AdjustAnalyticsProvider implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public AdjustAnalyticsProvider(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static AdjustAnalyticsProvider create(dagger.internal.Provider provider2) {
        return new AdjustAnalyticsProvider(provider2);
    }

    /**
     * Static, so it can be called without a factory instance. A null result from the module method
     * is rejected with NullPointerException rather than returned.
     */
    public static AsyncFormatter provide(AdjustAnalytics adjustAnalytics) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindAdjustAnalyticsHome(adjustAnalytics));
    }

    @Override
    public AsyncFormatter get() {
        return provide((AdjustAnalytics) this.factory.get());
    }
}
