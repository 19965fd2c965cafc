/*
 * Holds a user's id, block and pro-account flags and username, plus optional profile and status
 * fields, each mapped to an explicit JSON key. The class is also Java Serializable.
 */
package classifieds.yalla.features.messenger.data.api.responses

import classifieds.yalla.model3.UserStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Opponent(
    @Json(name = "id") val id: Long,
    @Json(name = "isBlockedBySystem") val isBlockedBySystem: Boolean,
    @Json(name = "isProAccount") val isProAccount: Boolean,
    @Json(name = "username") val username: String,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "proAccountLogo") val proAccountLogo: String?,
    @Json(name = "proAccountCompanyName") val proAccountCompanyName: String?,
    @Json(name = "response_info") val responseInfo: String?,
    @Json(name = "user_status") val userStatus: UserStatus?,
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID lets earlier serialized instances still deserialize while field
         * changes stay compatible.
         */
        private const val serialVersionUID: Long = -2285506889400155925L
    }
}
