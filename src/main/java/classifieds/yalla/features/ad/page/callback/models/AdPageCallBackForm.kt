/*
 * Moshi-serializable callback form with three optional strings, each defaulting to null.
 */
package classifieds.yalla.features.ad.page.callback.models

import classifieds.yalla.shared.CharSequenceUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPageCallBackForm(
    @Json(name = "username")
    val username: String? = null,

    @Json(name = "phone")
    val phone: String? = null,

    @Json(name = "question")
    val question: String? = null
) {
    /**
     * True only when CharSequenceUtils accepts both username and phone; question plays no part.
     */
    val isNotEmpty: Boolean get() = CharSequenceUtils.isNotNullOrEmpty(username) && CharSequenceUtils.isNotNullOrEmpty(phone)
}
