package classifieds.yalla.utp.data.repository;

import classifieds.yalla.utp.data.api.UtpApiService;

import di.Factory;
import di.Provider2;

/**
 * Builds a UtpRepositoryImpl around the UtpApiService taken from the provider.
 */
public final class UtpRepositoryImplFactory implements Factory {
    private final Provider2 apiServiceProvider;

    public UtpRepositoryImplFactory(Provider2 apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static UtpRepositoryImplFactory create(Provider2 apiServiceProvider) {
        return new UtpRepositoryImplFactory(apiServiceProvider);
    }

    public static UtpRepositoryImpl newInstance(UtpApiService utpApiService) {
        return new UtpRepositoryImpl(utpApiService);
    }

    @Override
    public UtpRepositoryImpl get() {
        // Creates a new repository on each call; nothing is cached.
        return newInstance((UtpApiService) this.apiServiceProvider.get());
    }
}
