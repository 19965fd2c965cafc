/*
 * Builds BusinessProfilesFeedPagingSource from feed operations and a BusinessProfilesUrlBuilder.
 * The constructor and create only keep the two providers. get asks each provider for a value when
 * it is called and forwards both to providePagingSource, so every get returns a new paging source.
 */
package classifieds.yalla.features.business.data;

import classifieds.yalla.features.business.util.BusinessProfilesUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessProfilesFeedPagingSourceFactory implements Factory<BusinessProfilesFeedPagingSource> {
    private final Provider<BusinessProfileFeedOperations> operationsProvider;
    private final Provider<BusinessProfilesUrlBuilder> feedUtilProvider;

    public BusinessProfilesFeedPagingSourceFactory(Provider<BusinessProfileFeedOperations> operationsProvider,
                                                   Provider<BusinessProfilesUrlBuilder> feedUtilProvider) {
        this.operationsProvider = operationsProvider;
        this.feedUtilProvider = feedUtilProvider;
    }

    public static BusinessProfilesFeedPagingSourceFactory create(Provider<BusinessProfileFeedOperations> operationsProvider,
                                                                 Provider<BusinessProfilesUrlBuilder> feedUtilProvider) {
        return new BusinessProfilesFeedPagingSourceFactory(operationsProvider, feedUtilProvider);
    }

    /**
     * Direct construction path that bypasses the providers. Its argument order matches the paging
     * source constructor.
     */
    public static BusinessProfilesFeedPagingSource providePagingSource(BusinessProfileFeedOperations operations,
                                                                       BusinessProfilesUrlBuilder feedUtil) {
        return new BusinessProfilesFeedPagingSource(operations, feedUtil);
    }

    @Override
    public BusinessProfilesFeedPagingSource get() {
        // Each provider is read once per call, in constructor order.
        return providePagingSource(operationsProvider.get(), feedUtilProvider.get());
    }
}
