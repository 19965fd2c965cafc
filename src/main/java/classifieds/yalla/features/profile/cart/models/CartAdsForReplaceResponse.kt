package classifieds.yalla.features.profile.cart.models

import classifieds.yalla.model3.ad.FeedAd
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi-generated model pairing an item with the ads it can be replaced with; a missing
 * replace_with becomes null.
 */
@JsonClass(generateAdapter = true)
data class CartAdsForReplaceResponse(
    @Json(name = "item") val item: FeedAd,
    @Json(name = "replace_with") val replaceWith: List<FeedAd>? = null
)
