package translations.di;

import classifieds.yalla.translations.data.api.TranslationsApiService;

import inject.Factory;
import inject.Preconditions;
import inject.Provider2;

import retrofit2.Retrofit;

public final class TranslationsApiServiceFactory implements Factory {
    private final TranslationsModule module;
    private final Provider2 retrofitProvider;

    public TranslationsApiServiceFactory(TranslationsModule module, Provider2 retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static TranslationsApiServiceFactory create(TranslationsModule module, Provider2 retrofitProvider) {
        return new TranslationsApiServiceFactory(module, retrofitProvider);
    }

    /**
     * A null result from the module is rejected by Preconditions.checkNotNull rather than
     * returned.
     */
    public static TranslationsApiService provideTranslationsApiService(TranslationsModule module, Retrofit retrofit) {
        return (TranslationsApiService) Preconditions.checkNotNull(
                module.createTranslationsApiService(retrofit)
        );
    }

    @Override
    public TranslationsApiService get() {
        // Retrofit is fetched and the module is called again on every get(); nothing is cached
        // here.
        return provideTranslationsApiService(module, (Retrofit) retrofitProvider.get());
    }
}
