/*
 * Holds a header's optional image string, read from the JSON key "image" by Moshi and
 * Java-serializable under a fixed version id.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HeaderEntity(@Json(name = "image") val image: String?) : Serializable {

    companion object {

        private const val serialVersionUID: Long = 3790137969329885018L

    }

}
