/*
 * Supplies AnalyticsEventIssueTracker to the dependency graph: get() reads a
 * NonFatalIssueAnalytics from the stored provider and passes it to the static provide method,
 * which can also be called directly.
 */
package classifieds.yalla.domain.use_case;

/**
 * This factory yields an AnalyticsEventIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class AnalyticsEventIssueTrackerFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public AnalyticsEventIssueTrackerFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static AnalyticsEventIssueTrackerFactory create(dagger.internal.Provider provider) {
        return new AnalyticsEventIssueTrackerFactory(provider);
    }

    public static AnalyticsEventIssueTracker provideAnalyticsEventIssueTracker(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new AnalyticsEventIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public AnalyticsEventIssueTracker get() {
        // The cast throws ClassCastException if the provider yields another type.
        return provideAnalyticsEventIssueTracker((NonFatalIssueAnalytics) this.provider.get());
    }
}
