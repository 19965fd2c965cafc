package classifieds.yalla.features.business.data;

import classifieds.yalla.features.business.util.CybeMexUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies CybeMexFeedPagingSource from the feed operations and the URL builder.
 */
public final class CybeMexFeedPagingSourceFactory implements Factory<CybeMexFeedPagingSource> {
    private final Provider<BusinessProfileFeedOperations> operationsProvider;
    private final Provider<CybeMexUrlBuilder> feedUtilProvider;

    public CybeMexFeedPagingSourceFactory(Provider<BusinessProfileFeedOperations> operationsProvider,
                                                   Provider<CybeMexUrlBuilder> feedUtilProvider) {
        this.operationsProvider = operationsProvider;
        this.feedUtilProvider = feedUtilProvider;
    }

    public static CybeMexFeedPagingSourceFactory create(Provider<BusinessProfileFeedOperations> operationsProvider,
                                                                 Provider<CybeMexUrlBuilder> feedUtilProvider) {
        return new CybeMexFeedPagingSourceFactory(operationsProvider, feedUtilProvider);
    }

    /**
     * Lets callers that already hold both dependencies build a source without going through
     * providers.
     */
    public static CybeMexFeedPagingSource providePagingSource(BusinessProfileFeedOperations operations,
                                                                       CybeMexUrlBuilder feedUtil) {
        return new CybeMexFeedPagingSource(operations, feedUtil);
    }

    /**
     * Returns a new paging source on every call, and the factory keeps no reference to earlier
     * ones.
     */
    @Override
    public CybeMexFeedPagingSource get() {
        return providePagingSource(operationsProvider.get(), feedUtilProvider.get());
    }
}
