package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Despite its name, this factory yields a SocketIssueAnalytics. Each get() builds a new instance
 * and fails on the cast if the provider gives another type.
 */
public final class AnalyticsEventUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public AnalyticsEventUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static AnalyticsEventUseCaseFactory create(dagger.internal.Provider provider) {
        return new AnalyticsEventUseCaseFactory(provider);
    }

    public static SocketIssueAnalytics provideAnalyticsEventUseCase(FirebaseAnalytics firebaseAnalytics) {
        return new SocketIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public SocketIssueAnalytics get() {
        return provideAnalyticsEventUseCase((FirebaseAnalytics) this.provider.get());
    }
}
