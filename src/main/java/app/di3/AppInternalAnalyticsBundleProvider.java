/*
 * Assembles the CompositeAnalytics tracker from five collaborators, each held in its own provider,
 * and passes them to AnalyticsModule.provideAnalyticsTracker. Every get() resolves all five
 * afresh. The static provide then delegates to the module and rejects a null result with
 * NullPointerException.
 */
package app.di3;

import analytics.CompositeAnalytics;
import analytics.CrashlyticsAnalytics;
import classifieds.yalla.features.tracking.v2.provider.internal.AppInternalAnalyticsProvider;
import app.analytics.decorator.LastScreenEventDecorator;
import modal.tracking.ModalCommunicationTracker;
import app.analytics.AnalyticsScreenTracker;

public final class AppInternalAnalyticsBundleProvider implements dagger.internal.Factory {
    /**
     * The fields are declared out of order, but each is bound by constructor argument position:
     * the first argument supplies ModalCommunicationTracker, the second CrashlyticsAnalytics, the
     * third AppInternalAnalyticsProvider, the fourth AnalyticsScreenTracker and the fifth
     * LastScreenEventDecorator.
     */
    private final dagger.internal.Provider secondProvider;
    private final dagger.internal.Provider firstProvider;
    private final dagger.internal.Provider thirdProvider;
    private final dagger.internal.Provider fourthProvider;
    private final dagger.internal.Provider fifthProvider;

    public AppInternalAnalyticsBundleProvider(dagger.internal.Provider provider2, dagger.internal.Provider provider22,
                                              dagger.internal.Provider provider23, dagger.internal.Provider provider24, dagger.internal.Provider provider25) {
        this.firstProvider = provider2;
        this.secondProvider = provider22;
        this.thirdProvider = provider23;
        this.fourthProvider = provider24;
        this.fifthProvider = provider25;
    }

    /**
     * Arguments must be passed in the constructor's order. All of them are raw Providers, so
     * swapping two still compiles but fails with ClassCastException once get() casts their
     * results.
     */
    public static AppInternalAnalyticsBundleProvider create(dagger.internal.Provider provider2, dagger.internal.Provider provider22, dagger.internal.Provider provider23, dagger.internal.Provider provider24, dagger.internal.Provider provider25) {
        return new AppInternalAnalyticsBundleProvider(provider2, provider22, provider23, provider24, provider25);
    }

    public static CompositeAnalytics provide(ModalCommunicationTracker modalCommunicationTracker, CrashlyticsAnalytics crashlyticsAnalytics, AppInternalAnalyticsProvider appInternalAnalyticsProvider, AnalyticsScreenTracker analyticsScreenTracker, LastScreenEventDecorator lastScreenEventDecorator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsTracker(modalCommunicationTracker, crashlyticsAnalytics, appInternalAnalyticsProvider, analyticsScreenTracker, lastScreenEventDecorator));
    }

    @Override
    public CompositeAnalytics get() {
        // Java evaluates arguments left to right, so the providers are queried first through fifth
        // before provide runs. A failed cast or an exception in one provider stops the later ones
        // from being queried.
        return provide((ModalCommunicationTracker) this.firstProvider.get(), (CrashlyticsAnalytics) this.secondProvider.get(), (AppInternalAnalyticsProvider) this.thirdProvider.get(), (AnalyticsScreenTracker) this.fourthProvider.get(), (LastScreenEventDecorator) this.fifthProvider.get());
    }
}
