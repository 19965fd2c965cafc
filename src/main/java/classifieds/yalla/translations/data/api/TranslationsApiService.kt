package classifieds.yalla.translations.data.api

import retrofit2.http.GET
import retrofit2.http.Query
import classifieds.yalla.translations.data.model.TranslationDTO

interface TranslationsApiService {

    /**
     * The defaults fetch all android entries from the start in one page of up to 4000.
     */
    @GET("https://api.classifieds.example/v3/translations")
    suspend fun getTranslations(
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
