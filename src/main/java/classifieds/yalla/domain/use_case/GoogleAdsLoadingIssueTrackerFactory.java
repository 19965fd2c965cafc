/*
 * Supplies GoogleAdsLoadingIssueTracker to the dependency graph: get() reads a
 * NonFatalIssueAnalytics from the stored provider and passes it to the static provide method,
 * which can also be called directly.
 */
package classifieds.yalla.domain.use_case;

/**
 * This factory yields a GoogleAdsLoadingIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class GoogleAdsLoadingIssueTrackerFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public GoogleAdsLoadingIssueTrackerFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static GoogleAdsLoadingIssueTrackerFactory create(dagger.internal.Provider provider) {
        return new GoogleAdsLoadingIssueTrackerFactory(provider);
    }

    public static GoogleAdsLoadingIssueTracker provideGoogleAdsLoadingIssueTracker(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new GoogleAdsLoadingIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public GoogleAdsLoadingIssueTracker get() {
        // The cast throws ClassCastException if the provider yields another type.
        return provideGoogleAdsLoadingIssueTracker((NonFatalIssueAnalytics) this.provider.get());
    }
}
