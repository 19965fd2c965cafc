package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields a PermissionIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class UserStateUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public UserStateUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static UserStateUseCaseFactory create(dagger.internal.Provider provider) {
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
