package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields an AnalyticsEventIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class SessionStateUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public SessionStateUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static SessionStateUseCaseFactory create(qb.f_2 provider) {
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
