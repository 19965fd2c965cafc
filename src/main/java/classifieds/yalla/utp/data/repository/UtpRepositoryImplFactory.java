/*
 * Dagger factory that builds a UtpRepositoryImpl around the UtpApiService its provider yields.
 * Each get call creates a new repository, while newInstance serves callers that already hold the
 * service.
 */
package classifieds.yalla.utp.data.repository;

import classifieds.yalla.utp.data.api.UtpApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UtpRepositoryImplFactory implements Factory {
    private final Provider apiServiceProvider;

    public UtpRepositoryImplFactory(Provider apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static UtpRepositoryImplFactory create(Provider apiServiceProvider) {
        return new UtpRepositoryImplFactory(apiServiceProvider);
    }

    public static UtpRepositoryImpl newInstance(UtpApiService utpApiService) {
        return new UtpRepositoryImpl(utpApiService);
    }

    @Override
    public UtpRepositoryImpl get() {
        // The cast makes a wrongly bound provider fail here with ClassCastException.
        return newInstance((UtpApiService) this.apiServiceProvider.get());
    }
}
