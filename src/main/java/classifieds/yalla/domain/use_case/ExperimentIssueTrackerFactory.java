package classifieds.yalla.domain.use_case;

/**
 * This factory yields an ExperimentIssueTracker. It is built on
 * NonFatalIssueAnalytics rather than FirebaseAnalytics, with a new instance for each get().
 */
public final class ExperimentIssueTrackerFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public ExperimentIssueTrackerFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ExperimentIssueTrackerFactory create(dagger.internal.Provider provider) {
        return new ExperimentIssueTrackerFactory(provider);
    }

    public static ExperimentIssueTracker provideExperimentIssueTracker(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new ExperimentIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public ExperimentIssueTracker get() {
        return provideExperimentIssueTracker((NonFatalIssueAnalytics) this.provider.get());
    }
}
