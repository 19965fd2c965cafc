/*
 * Holds one promo label's display data: its ordering, an optional title and image, a placeholder
 * color int, its deep link with action and url, and an initial viewed flag.
 */
package classifieds.yalla.promo_elements_presentation.model

import androidx.annotation.ColorInt
import classifieds.yalla.deeplink.data.model.DeepLink
import common.model.Identifiable

data class FeedElementPromoLabelModel(
    val id: Long,
    val orderId: Int?,
    val title: String?,
    val image: String?,
    @ColorInt val placeholderColor: Int,
    val deepLink: DeepLink?,
    val action: String?,
    val url: String?,
    val initialViewed: Boolean = false,
): Identifiable {
    override fun id(): Long = id
}
