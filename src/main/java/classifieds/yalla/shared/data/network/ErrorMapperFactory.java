package classifieds.yalla.shared.data.network;

import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase;
import classifieds.yalla.domain.use_case.HttpIssueReporter;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import com.squareup.moshi.p_2;

import qb.f_2;

/**
 * Each get() builds a new ErrorMapper from four providers, which newInstance receives in
 * constructor order.
 */
public final class ErrorMapperFactory implements qb.c_2 {

    private final f_2 storageProvider;
    private final f_2 moshiProvider;
    private final f_2 useCaseProvider;
    private final f_2 analyticsProvider;

    public ErrorMapperFactory(
            f_2 storageProvider, f_2 moshiProvider,
            f_2 useCaseProvider, f_2 analyticsProvider) {
        this.storageProvider = storageProvider;
        this.moshiProvider = moshiProvider;
        this.useCaseProvider = useCaseProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ErrorMapperFactory create(
            f_2 storageProvider, f_2 moshiProvider,
            f_2 useCaseProvider, f_2 analyticsProvider) {
        return new ErrorMapperFactory(storageProvider, moshiProvider, useCaseProvider, analyticsProvider);
    }

    @Override
    public ErrorMapper get() {
        // Providers are unwrapped in this order: storage, moshi, use case, analytics. A provider
        // bound to another type fails here with ClassCastException.
        return newInstance(
                (LocalizedResources) storageProvider.get(),
                (p_2) moshiProvider.get(),
                (HttpIssueReporter) useCaseProvider.get(),
                (AnalyticsTrackApiIssueUseCase) analyticsProvider.get());
    }

    public static ErrorMapper newInstance(
            LocalizedResources localizedResources,
            p_2 moshi,
            HttpIssueReporter useCase,
            AnalyticsTrackApiIssueUseCase analyticsUseCase) {
        return new ErrorMapper(localizedResources, moshi, useCase, analyticsUseCase);
    }
}
