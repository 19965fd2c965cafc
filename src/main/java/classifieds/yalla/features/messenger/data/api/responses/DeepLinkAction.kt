/*
 * Describes a deep-link action as four optional parts: an action name, a URL, an app action type
 * and a Payload, each mapped from the JSON names shown, and parcelable and Java-serializable.
 */
package classifieds.yalla.features.messenger.data.api.responses

import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
@JsonClass(generateAdapter = true)
data class DeepLinkAction constructor(
    @Json(name = "action")
    val action: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "app_action_type")
    val appActionType: String?,
    @Json(name = "payload")
    val payload: Payload?
): Parcelable, Serializable {

  companion object {
    private const val serialVersionUID = 3790137969329885018L
  }

}
