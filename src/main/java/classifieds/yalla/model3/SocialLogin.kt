/*
 * Holds four required flags for which social login providers are enabled; the fixed
 * serialVersionUID keeps Java-serialized instances readable across compatible class changes.
 */
package classifieds.yalla.model3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SocialLogin(
        @Json(name = "facebook")
        val facebook: Boolean,
        @Json(name = "google")
        val google: Boolean,
        @Json(name = "vkontakte")
        val vkontakte: Boolean,
        @Json(name = "odnoklas")
        val odnoklas: Boolean
) : Serializable {
    companion object {
        private const val serialVersionUID = 6475140725691104979L

        /**
         * Facebook and google on, vkontakte and odnoklas off.
         */
        fun createDefault(): SocialLogin {
            return SocialLogin(true, true, false, false)
        }
    }
}
