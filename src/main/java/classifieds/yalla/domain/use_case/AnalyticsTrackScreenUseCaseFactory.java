package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Despite its name, this factory yields a ClientErrorAnalytics. Each get() builds a new instance
 * from the provider's FirebaseAnalytics and fails on any other type.
 */
public final class AnalyticsTrackScreenUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public AnalyticsTrackScreenUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static AnalyticsTrackScreenUseCaseFactory create(dagger.internal.Provider provider) {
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
