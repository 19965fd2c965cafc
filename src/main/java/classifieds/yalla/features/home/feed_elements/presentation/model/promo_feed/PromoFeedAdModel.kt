/*
 * Pairs an ad with a placeholder colour resource so it can appear as a feed item and be parcelled.
 */
package classifieds.yalla.features.home.feed_elements.presentation.model.promo_feed

import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.FeedItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoFeedAdModel(val ad: AdModel, val placeHolderColorRes: Int) : FeedItem, Parcelable {
	override fun id(): Long {
		return this.ad.id
	}
}
