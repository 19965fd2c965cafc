package app.di3;

import classifieds.yalla.features.tracking.v2.provider.internal.SessionIdProvider;
import tracking.AnalyticsSessionHashGenerator;

/**
 * Derives an AnalyticsSessionHashGenerator from SessionIdProvider via bindTrackingGenerator.
 * Nothing is cached here, so any reuse across calls depends on the module and the upstream
 * factory.
 */
public final class InternalTrackingProviderBinding implements qb.c_2 {
    private final qb.f_2 factory;

    public InternalTrackingProviderBinding(qb.f_2 provider2) {
        this.factory = provider2;
    }

    public static InternalTrackingProviderBinding create(qb.f_2 provider2) {
        return new InternalTrackingProviderBinding(provider2);
    }

    public static AnalyticsSessionHashGenerator provide(SessionIdProvider sessionIdProvider) {
        return (AnalyticsSessionHashGenerator) qb.e_2.f(AppBindingsModule.INSTANCE.bindTrackingGenerator(sessionIdProvider));
    }

    @Override
    public AnalyticsSessionHashGenerator get() {
        return provide((SessionIdProvider) this.factory.get());
    }
}
