/*
 * Holds the user_status object nested in AdUserDTO, decoded by Moshi.
 */
package classifieds.yalla.ads.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key absent from the JSON leaves its field null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AdUserStatusDTO(
    @Json(name = "user_id")
    val id: Long? = null,
    @Json(name = "online")
    val online: Boolean? = null,
    @Json(name = "last_visit_time")
    val lastVisitTime: Long? = null
)
