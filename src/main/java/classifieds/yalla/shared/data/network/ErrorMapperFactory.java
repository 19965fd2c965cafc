/*
 * Dagger factory that builds a new ErrorMapper on each get call, reading each of its four
 * providers once per call; create and the constructor only store the providers.
 */
package classifieds.yalla.shared.data.network;

import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase;
import classifieds.yalla.domain.use_case.HttpIssueReporter;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

public final class ErrorMapperFactory implements dagger.internal.Factory {

    private final Provider storageProvider;
    private final Provider moshiProvider;
    private final Provider useCaseProvider;
    private final Provider analyticsProvider;

    public ErrorMapperFactory(
            Provider storageProvider, Provider moshiProvider,
            Provider useCaseProvider, Provider analyticsProvider) {
        this.storageProvider = storageProvider;
        this.moshiProvider = moshiProvider;
        this.useCaseProvider = useCaseProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ErrorMapperFactory create(
            Provider storageProvider, Provider moshiProvider,
            Provider useCaseProvider, Provider analyticsProvider) {
        return new ErrorMapperFactory(storageProvider, moshiProvider, useCaseProvider, analyticsProvider);
    }

    @Override
    public ErrorMapper get() {
        // Provider names differ from what they supply: storageProvider must yield
        // LocalizedResources, useCaseProvider an HttpIssueReporter and analyticsProvider an
        // AnalyticsTrackApiIssueUseCase; a mismatch fails the cast with ClassCastException.
        return newInstance(
                (LocalizedResources) storageProvider.get(),
                (Moshi) moshiProvider.get(),
                (HttpIssueReporter) useCaseProvider.get(),
                (AnalyticsTrackApiIssueUseCase) analyticsProvider.get());
    }

    public static ErrorMapper newInstance(
            LocalizedResources localizedResources,
            Moshi moshi,
            HttpIssueReporter useCase,
            AnalyticsTrackApiIssueUseCase analyticsUseCase) {
        // The argument order follows ErrorMapper's constructor: resources, Moshi, issue reporter,
        // then the analytics use case.
        return new ErrorMapper(localizedResources, moshi, useCase, analyticsUseCase);
    }
}
