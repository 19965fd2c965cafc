/*
 * Builds BusinessProfilesUrlBuilder from the ApiEndpoints reached through networkProvider. get
 * reads the provider on each call and passes the result to provideBusinessProfilesUrlBuilder, so
 * each get yields a new builder holding whatever endpoints object the provider returns.
 */
package classifieds.yalla.features.business.util;

import classifieds.yalla.shared.data.network.ApiEndpoints;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessProfilesUrlBuilderFactory implements Factory<BusinessProfilesUrlBuilder> {
    private final Provider<ApiEndpoints> networkProvider;

    public BusinessProfilesUrlBuilderFactory(Provider<ApiEndpoints> networkProvider) {
        this.networkProvider = networkProvider;
    }

    public static BusinessProfilesUrlBuilderFactory create(Provider<ApiEndpoints> networkProvider) {
        return new BusinessProfilesUrlBuilderFactory(networkProvider);
    }

    public static BusinessProfilesUrlBuilder provideBusinessProfilesUrlBuilder(ApiEndpoints endpoints) {
        return new BusinessProfilesUrlBuilder(endpoints);
    }

    @Override
    public BusinessProfilesUrlBuilder get() {
        return provideBusinessProfilesUrlBuilder(networkProvider.get());
    }
}
