/*
 * Model for a promo-label strip whose items are stacked into columns of `lines` each, plus the dp
 * sizes the label UI uses for image size and item heights, such as an 88dp-tall image and a 117dp
 * minimum item height.
 */
package classifieds.yalla.promo_elements_presentation.model

import common.model.Identifiable

data class FeedElementPromoLabelsModel(
    val id: Long,
    val orderId: Int?,
    val title: String?,
    val kind: String,
    val lines: Int,
    val items: List<FeedElementPromoLabelModel>,
    val containerHeight: Int = 0,
    val minItemHeight: Int = 117,
    val maxItemHeight: Int = 133,
    val itemHeightWithoutText: Int = 88,
    val itemImageWidthDP: Int = 109,
    val itemImageHeightDP: Int = 88,
    val imageTitleTopPadding: Int = 4,
    val verticalSpacing: Int = 16,
    val longestImageTitles: List<String> = emptyList(),
    val textHeightMultiplierForMultiline: Float = 1.25f,
) : Identifiable {
    override fun id(): Long = id

    /**
     * True when at least one item has a non-null title; an empty string still counts.
     */
    fun hasTitles(): Boolean = items.mapNotNull { it.title }.isNotEmpty()

}
