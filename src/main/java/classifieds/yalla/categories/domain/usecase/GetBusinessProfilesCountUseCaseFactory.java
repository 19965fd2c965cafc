/*
 * Dependency-injection factory. create() wraps a raw Provider, and each get() pulls a counter from
 * it and hands it to newInstance, which builds the use case.
 */
package classifieds.yalla.categories.domain.usecase;

import businessprofile.BusinessProfilesCounter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Makes a new GetBusinessProfilesCountUseCase on every get(). The provider must yield a
 * BusinessProfilesCounter, or the cast throws ClassCastException.
 */
public final class GetBusinessProfilesCountUseCaseFactory implements Factory {
    private final Provider provider;

    public GetBusinessProfilesCountUseCaseFactory(Provider provider) {
        this.provider = provider;
    }

    public static GetBusinessProfilesCountUseCaseFactory create(Provider provider) {
        return new GetBusinessProfilesCountUseCaseFactory(provider);
    }

    public static GetBusinessProfilesCountUseCase newInstance(BusinessProfilesCounter businessProfilesCounter) {
        return new GetBusinessProfilesCountUseCase(businessProfilesCounter);
    }

    @Override
    public GetBusinessProfilesCountUseCase get() {
        // provider.get() runs on every call, so the provider's own scope decides whether the
        // counter behind each new use case is shared.
        return newInstance((BusinessProfilesCounter) this.provider.get());
    }
}
