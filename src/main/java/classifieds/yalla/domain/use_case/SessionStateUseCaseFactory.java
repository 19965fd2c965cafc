package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields an AnalyticsEventIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class SessionStateUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public SessionStateUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static SessionStateUseCaseFactory create(dagger.internal.Provider provider) {
        return new SessionStateUseCaseFactory(provider);
    }

    public static AnalyticsEventIssueTracker provideSessionStateUseCase(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new AnalyticsEventIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public AnalyticsEventIssueTracker get() {
        return provideSessionStateUseCase((NonFatalIssueAnalytics) this.provider.get());
    }
}
