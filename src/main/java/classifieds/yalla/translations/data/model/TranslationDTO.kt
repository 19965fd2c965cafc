/*
 * Moshi-serializable record of one server translation: an identifier, an update timestamp read
 * from the "updated_at" field, and the translated text.
 */
package classifieds.yalla.translations.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TranslationDTO(
    @Json(name = "identifier")
    val identifier: String,
    @Json(name = "updated_at")
    val updatedAt: Long,
    @Json(name = "translation")
    val translation: String
) : Serializable
