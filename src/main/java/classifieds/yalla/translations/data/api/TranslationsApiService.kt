package classifieds.yalla.translations.data.api

import Ad.f_2
import Ad.t_2
import classifieds.yalla.translations.data.model.TranslationDTO

interface TranslationsApiService {

    /**
     * The defaults fetch all android entries from the start in one page of up to 4000.
     */
    @f_2("https://api.classifieds.example/v3/translations")
    suspend fun getTranslations(
        @t_2("language")
        language: String,
        @t_2("since")
        since: Long = 0,
        @t_2("category")
        category: String = "android",
        @t_2("offset")
        offset: Int = 0,
        @t_2("limit")
        limit: Int = 4000
    ): List<TranslationDTO>
}
