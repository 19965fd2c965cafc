package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields a SocketIssueAnalytics. Each get() builds a new instance
 * and fails on the cast if the provider gives another type.
 */
public final class SocketIssueAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public SocketIssueAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static SocketIssueAnalyticsFactory create(dagger.internal.Provider provider) {
        return new SocketIssueAnalyticsFactory(provider);
    }

    public static SocketIssueAnalytics provideSocketIssueAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new SocketIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public SocketIssueAnalytics get() {
        return provideSocketIssueAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
