package classifieds.yalla.features.business.util;

import classifieds.yalla.shared.data.network.ApiEndpoints;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Produces a CybeMexUrlBuilder from ApiEndpoints. The network helper in the method names
 * refers to that builder.
 */
public final class BusinessNetworkHelperFactory implements Factory<CybeMexUrlBuilder> {
    private final Provider<ApiEndpoints> networkProvider;

    public BusinessNetworkHelperFactory(Provider<ApiEndpoints> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static BusinessNetworkHelperFactory create(Provider<ApiEndpoints> networkProvider) {
        return new BusinessNetworkHelperFactory(networkProvider);
    }

    public static CybeMexUrlBuilder provideBusinessNetworkHelper(ApiEndpoints endpoints) {
        return new CybeMexUrlBuilder(endpoints);
    }

    /**
     * Returns a new builder per call, using whichever endpoints instance the provider returns.
     */
    @Override
    public CybeMexUrlBuilder get() {
        return provideBusinessNetworkHelper(networkProvider.get());
    }
}
