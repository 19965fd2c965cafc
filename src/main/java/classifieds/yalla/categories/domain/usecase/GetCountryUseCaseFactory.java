/*
 * Dagger factory for GetCountryUseCase. create wraps a provider of BusinessProfilesFetcher, and
 * each get() takes a fetcher from that provider and builds a new use case through newInstance.
 */
package classifieds.yalla.categories.domain.usecase;

import businessprofile.BusinessProfilesFetcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCountryUseCaseFactory implements Factory {
    private final Provider provider;

    public GetCountryUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static GetCountryUseCaseFactory create(Provider provider) {
        return new GetCountryUseCaseFactory(provider);
    }

    public static GetCountryUseCase newInstance(BusinessProfilesFetcher businessProfilesFetcher) {
        return new GetCountryUseCase(businessProfilesFetcher);
    }

    @Override
    public GetCountryUseCase get() {
        // The value from the raw provider is cast, so anything other than a
        // BusinessProfilesFetcher fails here with a ClassCastException.
        return newInstance((BusinessProfilesFetcher) this.provider.get());
    }
}
