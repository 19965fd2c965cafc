package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields a PermissionIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class UserStateUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public UserStateUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static UserStateUseCaseFactory create(qb.f_2 provider) {
        return new UserStateUseCaseFactory(provider);
    }

    public static PermissionIssueTracker provideUserStateUseCase(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new PermissionIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public PermissionIssueTracker get() {
        return provideUserStateUseCase((NonFatalIssueAnalytics) this.provider.get());
    }
}
