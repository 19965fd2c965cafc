package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Despite its name, this factory yields a SocketIssueAnalytics. Each get() builds a new instance
 * and fails on the cast if the provider gives another type.
 */
public final class AnalyticsEventUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public AnalyticsEventUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static AnalyticsEventUseCaseFactory create(qb.f_2 provider) {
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
