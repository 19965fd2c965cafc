/*
 * Holds a user's online state, last visit time and optional user id, readable from JSON keys
 * user_id, online and last_visit_time and passable as a Parcelable via @Parcelize.
 */
package classifieds.yalla.model3

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserStatus(
        @Json(name = "user_id") val id: Long? = null,
        @Json(name = "online") val online: Boolean,
        @Json(name = "last_visit_time") val lastVisitTime: Long?
) : Parcelable
