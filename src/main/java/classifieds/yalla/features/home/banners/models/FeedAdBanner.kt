/*
 * Models one feed banner read by Moshi, binding each property to a snake_case JSON key through
 * @Json.
 */
package classifieds.yalla.features.home.banners.models

import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, titleColor and backgroundColor are non-null, and the adapter throws if any of them is
 * missing or null; every other property stays null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class FeedAdBanner(
        @Json(name = "id")
        val id: Long,
        @Json(name = "image_url")
        val imageUrl: String?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "title_color")
        val titleColor: String,
        @Json(name = "description")
        val description: String?,
        @Json(name = "description_color")
        val descriptionColor: String?,
        @Json(name = "background_color")
        val backgroundColor: String,
        @Json(name = "action")
        val action: String?,
        @Json(name = "url")
        val url: String?,
        @Json(name = "app_action_type")
        val appActionType: String?,
        @Json(name = "payload")
        val payload: Payload?
)
