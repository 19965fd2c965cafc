package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields NonFatalIssueAnalytics, which several trackers here wrap.
 * Each get() builds a fresh one, so wrappers share nothing through it.
 */
public final class NonFatalIssueAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public NonFatalIssueAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static NonFatalIssueAnalyticsFactory create(dagger.internal.Provider provider) {
        return new NonFatalIssueAnalyticsFactory(provider);
    }

    public static NonFatalIssueAnalytics provideNonFatalIssueAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new NonFatalIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public NonFatalIssueAnalytics get() {
        return provideNonFatalIssueAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
