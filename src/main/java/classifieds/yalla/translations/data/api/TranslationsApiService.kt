/*
 * Declares the Retrofit call that downloads translation entries for one language as a list of
 * TranslationDTO objects.
 */
package classifieds.yalla.translations.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import classifieds.yalla.shared.data.network.ApiEndpoints
import classifieds.yalla.translations.data.model.TranslationDTO

interface TranslationsApiService {

    @GET
    suspend fun getTranslations(
        @Url
        url: String = ApiEndpoints.baseUrlOr("https://api.classifieds.example/") + "v3/translations",
        @Query("language")
        language: String,
        @Query("since")
        since: Long = 0,
        @Query("category")
        category: String = "android",
        @Query("offset")
        offset: Int = 0,
        @Query("limit")
        limit: Int = 4000
    ): List<TranslationDTO>
}
