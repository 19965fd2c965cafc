/*
 * Ad counters and two title texts, read from JSON by the Moshi adapter and usable as a feed item;
 * the JSON key favorites fills the property favourites.
 */
package classifieds.yalla.features.ad.page.statistics.models

import classifieds.yalla.features.feed.FeedItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdStatistic(
		@Json(name = "views")
		val views: Long,
		@Json(name = "calls")
		val calls: Long,
		@Json(name = "messages")
		val messages: Long,
		@Json(name = "favorites")
		val favourites: Long,
		@Json(name = "title_block")
		val title: String,
		@Json(name = "sub_title_block")
		val subTitle: String
) : FeedItem {
	/**
	 * Constant, so every AdStatistic reports the same feed item id.
	 */
	override fun id(): Long = 908471373
}
