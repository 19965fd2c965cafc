/*
 * A Dagger factory that builds AnalyticsTrackApiIssueUseCase from three providers. get pulls one
 * value from each provider in turn, casts it, and hands the three to provideTrackApiIssueUseCase,
 * which calls the use case constructor directly. create and the constructor only store the
 * providers; nothing is resolved until get runs.
 */
package classifieds.yalla.domain.use_case;

import geo.LocationSource;

public final class AnalyticsTrackApiIssueUseCaseFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider clientErrorProvider;
    private final dagger.internal.Provider locationSourceProvider;
    /**
     * Holds the provider of InternalServerIssueAnalytics, which is the constructor's first
     * argument.
     */
    private final dagger.internal.Provider provider;

    public AnalyticsTrackApiIssueUseCaseFactory(dagger.internal.Provider internalServerIssueProvider, dagger.internal.Provider clientErrorProvider, dagger.internal.Provider locationSourceProvider) {
        this.provider = internalServerIssueProvider;
        this.clientErrorProvider = clientErrorProvider;
        this.locationSourceProvider = locationSourceProvider;
    }

    public static AnalyticsTrackApiIssueUseCaseFactory create(dagger.internal.Provider internalServerIssueProvider, dagger.internal.Provider clientErrorProvider, dagger.internal.Provider locationSourceProvider) {
        return new AnalyticsTrackApiIssueUseCaseFactory(internalServerIssueProvider, clientErrorProvider, locationSourceProvider);
    }

    /**
     * Can be called without a factory instance when the three dependencies are already at hand.
     */
    public static AnalyticsTrackApiIssueUseCase provideTrackApiIssueUseCase(InternalServerIssueAnalytics internalServerIssueAnalytics, ClientErrorAnalytics clientErrorAnalytics, LocationSource locationSource) {
        return new AnalyticsTrackApiIssueUseCase(internalServerIssueAnalytics, clientErrorAnalytics, locationSource);
    }

    @Override
    public AnalyticsTrackApiIssueUseCase get() {
        // The providers are queried on every call, so each get returns a new use case. A cast
        // fails at runtime if a provider yields a different type.
        return provideTrackApiIssueUseCase((InternalServerIssueAnalytics) this.provider.get(), (ClientErrorAnalytics) this.clientErrorProvider.get(), (LocationSource) this.locationSourceProvider.get());
    }
}
