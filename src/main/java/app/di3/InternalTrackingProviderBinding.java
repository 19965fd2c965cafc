/*
 * Turns the SessionIdProvider from the wrapped provider into an AnalyticsSessionHashGenerator via
 * AppBindingsModule.bindTrackingGenerator.
 */
package app.di3;

import classifieds.yalla.features.tracking.v2.provider.internal.SessionIdProvider;
import session.AnalyticsSessionHashGenerator;

public final class InternalTrackingProviderBinding implements dagger.internal.Factory {
    private final dagger.internal.Provider factory;

    public InternalTrackingProviderBinding(dagger.internal.Provider provider2) {
        this.factory = provider2;
    }

    public static InternalTrackingProviderBinding create(dagger.internal.Provider provider2) {
        return new InternalTrackingProviderBinding(provider2);
    }

    public static AnalyticsSessionHashGenerator provide(SessionIdProvider sessionIdProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindTrackingGenerator(sessionIdProvider));
    }

    /**
     * No generator is held here: every call re-resolves the SessionIdProvider and re-runs the
     * binding. A null result throws NullPointerException.
     */
    @Override
    public AnalyticsSessionHashGenerator get() {
        return provide((SessionIdProvider) this.factory.get());
    }
}
