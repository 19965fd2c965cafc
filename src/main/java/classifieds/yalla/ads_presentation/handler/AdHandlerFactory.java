/*
 * Dagger factory for AdHandlerImpl, which is built from an ad-details-with-flag use case and an
 * AdMapper. get() resolves both providers on each call and passes them, in that order, to
 * newInstance, so every call yields a new handler.
 */
package classifieds.yalla.ads_presentation.handler;

import classifieds.yalla.ads.domain.use_case.AdGetAdDetailsWithFlagUseCase;
import classifieds.yalla.features.ad.AdMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdHandlerFactory implements Factory {
    private final Provider adMapperProvider;
    private final Provider getAdDetailsWithFlagUseCaseProvider;

    public AdHandlerFactory(Provider getAdDetailsWithFlagUseCaseProvider, Provider adMapperProvider) {
        this.getAdDetailsWithFlagUseCaseProvider = getAdDetailsWithFlagUseCaseProvider;
        this.adMapperProvider = adMapperProvider;
    }

    public static AdHandlerFactory create(Provider getAdDetailsWithFlagUseCaseProvider, Provider adMapperProvider) {
        return new AdHandlerFactory(getAdDetailsWithFlagUseCaseProvider, adMapperProvider);
    }

    public static AdHandlerImpl newInstance(AdGetAdDetailsWithFlagUseCase adGetAdDetailsWithFlagUseCase, AdMapper adMapper) {
        return new AdHandlerImpl(adGetAdDetailsWithFlagUseCase, adMapper);
    }

    @Override // dagger.internal.Provider
    public AdHandlerImpl get() {
        // The two casts follow newInstance's parameter order; swapping the constructor arguments
        // would still compile and would only fail here with ClassCastException.
        return newInstance((AdGetAdDetailsWithFlagUseCase) this.getAdDetailsWithFlagUseCaseProvider.get(), (AdMapper) this.adMapperProvider.get());
    }
}
