package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Despite its name, this factory yields a ClientErrorAnalytics. Each get() builds a new instance
 * from the provider's FirebaseAnalytics and fails on any other type.
 */
public final class AnalyticsTrackScreenUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public AnalyticsTrackScreenUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static AnalyticsTrackScreenUseCaseFactory create(qb.f_2 provider) {
        return new AnalyticsTrackScreenUseCaseFactory(provider);
    }

    public static ClientErrorAnalytics provideTrackScreenUseCase(FirebaseAnalytics firebaseAnalytics) {
        return new ClientErrorAnalytics(firebaseAnalytics);
    }

    @Override
    public ClientErrorAnalytics get() {
        return provideTrackScreenUseCase((FirebaseAnalytics) this.provider.get());
    }
}
