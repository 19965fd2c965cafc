/*
 * Dagger factory for a TranslationsRepository: get takes a TranslationsApiService from the
 * provider and passes it with the module to provideRepository, which calls the module and rejects
 * a null result through Preconditions.checkNotNull.
 */
package translations.di;

import classifieds.yalla.translations.data.api.TranslationsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import translations.TranslationsRepository;

public final class TranslationsRepositoryFactory implements Factory {
    private final TranslationsModule module;
    private final Provider apiServiceProvider;

    public TranslationsRepositoryFactory(TranslationsModule module, Provider apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static TranslationsRepositoryFactory create(TranslationsModule module, Provider apiServiceProvider) {
        return new TranslationsRepositoryFactory(module, apiServiceProvider);
    }

    /**
     * Static so the same creation can run without a factory instance; a null repository from the
     * module throws NullPointerException.
     */
    public static TranslationsRepository provideRepository(TranslationsModule module, TranslationsApiService service) {
        return Preconditions.checkNotNull(
                module.createTranslationsRepository(service)
        );
    }

    @Override
    public TranslationsRepository get() {
        // Each call asks the provider for the service and the module for a repository again, with
        // no caching here.
        return provideRepository(module, (TranslationsApiService) apiServiceProvider.get());
    }
}
