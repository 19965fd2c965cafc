package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields an InternalServerIssueAnalytics. Each get() builds a new
 * instance, and a provider value that is not FirebaseAnalytics fails the cast.
 */
public final class InternalServerIssueAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public InternalServerIssueAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static InternalServerIssueAnalyticsFactory create(dagger.internal.Provider provider) {
        return new InternalServerIssueAnalyticsFactory(provider);
    }

    public static InternalServerIssueAnalytics provideInternalServerIssueAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new InternalServerIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public InternalServerIssueAnalytics get() {
        return provideInternalServerIssueAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
