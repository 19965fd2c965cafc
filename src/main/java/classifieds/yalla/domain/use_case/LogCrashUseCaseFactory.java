package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields an ExperimentIssueTracker. It is built on
 * NonFatalIssueAnalytics rather than FirebaseAnalytics, with a new instance for each get().
 */
public final class LogCrashUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public LogCrashUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static LogCrashUseCaseFactory create(dagger.internal.Provider provider) {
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
