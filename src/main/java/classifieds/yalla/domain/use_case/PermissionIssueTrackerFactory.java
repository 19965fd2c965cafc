/*
 * Supplies PermissionIssueTracker to the dependency graph: get() reads a NonFatalIssueAnalytics
 * from the stored provider and passes it to the static provide method, which can also be called
 * directly.
 */
package classifieds.yalla.domain.use_case;

/**
 * This factory yields a PermissionIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class PermissionIssueTrackerFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public PermissionIssueTrackerFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static PermissionIssueTrackerFactory create(dagger.internal.Provider provider) {
        return new PermissionIssueTrackerFactory(provider);
    }

    public static PermissionIssueTracker providePermissionIssueTracker(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new PermissionIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public PermissionIssueTracker get() {
        // The cast throws ClassCastException if the provider yields another type.
        return providePermissionIssueTracker((NonFatalIssueAnalytics) this.provider.get());
    }
}
