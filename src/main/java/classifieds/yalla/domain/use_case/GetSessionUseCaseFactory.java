package classifieds.yalla.domain.use_case;

/**
 * Despite its name, this factory yields a GoogleAdsLoadingIssueTracker. It wraps the provider's
 * NonFatalIssueAnalytics, with a new instance for each get().
 */
public final class GetSessionUseCaseFactory implements qb.c_2 {
    private final qb.f_2 provider;

    public GetSessionUseCaseFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static GetSessionUseCaseFactory create(qb.f_2 provider) {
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
