package classifieds.yalla.privalio.handler;

import classifieds.yalla.ads.domain.use_case.AdGetAdDetailsWithFlagUseCase;
import classifieds.yalla.privalio.mapper.AdMapper;

import inject.Factory;
import inject.Provider2;

/**
 * Builds AdHandlerImpl from the details use case and AdMapper. get() creates a new instance on
 * every call.
 */
public final class AdHandlerFactory implements Factory {
    private final Provider2 adMapperProvider;
    private final Provider2 getAdDetailsWithFlagUseCaseProvider;

    public AdHandlerFactory(Provider2 getAdDetailsWithFlagUseCaseProvider, Provider2 adMapperProvider) {
        this.getAdDetailsWithFlagUseCaseProvider = getAdDetailsWithFlagUseCaseProvider;
        this.adMapperProvider = adMapperProvider;
    }

    public static AdHandlerFactory create(Provider2 getAdDetailsWithFlagUseCaseProvider, Provider2 adMapperProvider) {
        return new AdHandlerFactory(getAdDetailsWithFlagUseCaseProvider, adMapperProvider);
    }

    public static AdHandlerImpl newInstance(AdGetAdDetailsWithFlagUseCase adGetAdDetailsWithFlagUseCase, AdMapper adMapper) {
        return new AdHandlerImpl(adGetAdDetailsWithFlagUseCase, adMapper);
    }

    @Override // inject.Provider2
    public AdHandlerImpl get() {
        // The use case provider is called before the mapper provider. A value of another type
        // throws ClassCastException.
        return newInstance((AdGetAdDetailsWithFlagUseCase) this.getAdDetailsWithFlagUseCaseProvider.get(), (AdMapper) this.adMapperProvider.get());
    }
}
