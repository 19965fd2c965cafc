package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Despite its name, this factory yields NonFatalIssueAnalytics, which several trackers here wrap.
 * Each get() builds a fresh one, so wrappers share nothing through it.
 */
public final class AnalyticsSessionUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public AnalyticsSessionUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static AnalyticsSessionUseCaseFactory create(dagger.internal.Provider provider) {
        return new AnalyticsSessionUseCaseFactory(provider);
    }

    public static NonFatalIssueAnalytics provideAnalyticsSessionUseCase(FirebaseAnalytics firebaseAnalytics) {
        return new NonFatalIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public NonFatalIssueAnalytics get() {
        return provideAnalyticsSessionUseCase((FirebaseAnalytics) this.provider.get());
    }
}
