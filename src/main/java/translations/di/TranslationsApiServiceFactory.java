/*
 * Dagger factory for a TranslationsApiService: get takes a Retrofit from the provider and passes
 * it with the module to provideTranslationsApiService, which calls the module and rejects a null
 * result through Preconditions.checkNotNull.
 */
package translations.di;

import classifieds.yalla.translations.data.api.TranslationsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class TranslationsApiServiceFactory implements Factory {
    private final TranslationsModule module;
    private final Provider retrofitProvider;

    public TranslationsApiServiceFactory(TranslationsModule module, Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static TranslationsApiServiceFactory create(TranslationsModule module, Provider retrofitProvider) {
        return new TranslationsApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Static so the same creation can run without a factory instance; a null from the module
     * throws NullPointerException.
     */
    public static TranslationsApiService provideTranslationsApiService(TranslationsModule module, Retrofit retrofit) {
        return Preconditions.checkNotNull(
                module.createTranslationsApiService(retrofit)
        );
    }

    @Override
    public TranslationsApiService get() {
        // Each call fetches Retrofit again and calls the module again; this class caches nothing.
        return provideTranslationsApiService(module, (Retrofit) retrofitProvider.get());
    }
}
