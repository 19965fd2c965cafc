package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields a GoogleAdsLoadingIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class GetSessionUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public GetSessionUseCaseFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static GetSessionUseCaseFactory create(dagger.internal.Provider provider) {
        return new GetSessionUseCaseFactory(provider);
    }

    public static GoogleAdsLoadingIssueTracker provideGetSessionUseCase(NonFatalIssueAnalytics nonFatalIssueAnalytics) {
        return new GoogleAdsLoadingIssueTracker(nonFatalIssueAnalytics);
    }

    @Override
    public GoogleAdsLoadingIssueTracker get() {
        return provideGetSessionUseCase((NonFatalIssueAnalytics) this.provider.get());
    }
}
