/*
 * Holds the general view, call, message and favourite counts of one ad, together with title and
 * subtitle texts.
 */
package classifieds.yalla.efficiency.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The key favorites is read into favourites, and title_block and sub_title_block into title and
 * subTitle.
 */
@JsonClass(generateAdapter = true)
@Keep
class EfficiencyAdStatisticDTO(

    @Json(name = "views")
    val views: Long? = null,

    @Json(name = "calls")
    val calls: Long? = null,

    @Json(name = "messages")
    val messages: Long? = null,

    @Json(name = "favorites")
    val favourites: Long? = null,

    @Json(name = "title_block")
    val title: String? = null,

    @Json(name = "sub_title_block")
    val subTitle: String? = null
)
