/*
 * Model for a promo feed element: a title, optional action, URL and deep-link targets, a Flow of
 * ads typed Any?, and dp paddings and item spacing with defaults of 16 and 8.
 */
package classifieds.yalla.promo_elements_presentation.model

import classifieds.yalla.deeplink.data.model.DeepLink
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow

data class FeedElementPromoFeedModel(
    val id: Long,
    val title: String,
    val orderId: Int?,
    val feedType: String?,
    val action: String?,
    val url: String?,
    val deepLink: DeepLink?,
    val adsPagingSource: Flow<Any?>,
    val contentPaddingStart: Int = 16,
    val contentPaddingEnd: Int = 16,
    val contentPaddingTop: Int = 16,
    val contentPaddingBottom: Int = 16,
    val itemHorizontalSpacing: Int = 8,
    val initialViewed: Boolean = false,
): Identifiable {
    override fun id(): Long = id
}
