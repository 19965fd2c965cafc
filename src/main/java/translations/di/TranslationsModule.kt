/*
 * Creates the translations API service from Retrofit, then wraps that service in
 * TranslationsRepositoryImpl, so the repository needs the first call's result.
 */
package translations.di

import classifieds.yalla.translations.data.api.TranslationsApiService
import retrofit2.Retrofit
import translations.TranslationsRepository
import translations.TranslationsRepositoryImpl

class TranslationsModule {
    fun createTranslationsApiService(retrofit: Retrofit): TranslationsApiService =
        retrofit.create(TranslationsApiService::class.java)

    fun createTranslationsRepository(api: TranslationsApiService): TranslationsRepository =
        TranslationsRepositoryImpl(api)
}
