package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields an ExperimentIssueTracker. It is built on
 * NonFatalIssueAnalytics rather than FirebaseAnalytics, with a new instance for each get().
 */
public final class LogCrashUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public LogCrashUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static LogCrashUseCaseFactory create(qb.f_2 provider) {
        return new LogCrashUseCaseFactory(provider);
    }

    public static ExperimentIssueTracker provideLogCrashUseCase(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new ExperimentIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public ExperimentIssueTracker get() {
        return provideLogCrashUseCase((NonFatalIssueAnalytics) this.provider.get());
    }
}
