/*
 * Immutable UI model for one banner slide: a title and optional description, ARGB colour ints for
 * Compose Color, an image URL and optional action targets; id() returns id.
 */
package classifieds.yalla.promo_elements_presentation.model

import classifieds.yalla.deeplink.data.model.DeepLink
import common.model.Identifiable

data class FeedElementBannerModel(
    val id: Long,
    val imageUrl: String?,
    val title: String,
    val description: String?,
    val titleColor: Int,
    val descriptionColor: Int,
    val backgroundColor: Int,
    val action: String?,
    val url: String?,
    val deepLink: DeepLink?,
    private val initialViewed: Boolean = false,
) : Identifiable {
    override fun id(): Long = id
}
