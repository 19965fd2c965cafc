/*
 * Maps a promo labels element to a grid model and sizes it. Items become labels sorted by orderId,
 * each with a random placeholder color and a deep link; no items means null. The longest title in
 * each row is used to compute maxItemHeight, and those titles are returned in the model with it.
 */
package classifieds.yalla.promo_elements_presentation.mapper

import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelsModel
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import app.feedelement.FeedElement
import ad.renderer.FeedUiDataHolder

class FeedElementPromoLabelsMapper(
    private val feedUiDataHolder: FeedUiDataHolder,
    private val deepLinkOperations: DeepLinkOperations,
) {

    suspend operator fun invoke(feedElement: FeedElement): FeedElementPromoLabelsModel? {
        val labels = feedElement.items?.map { label ->
            FeedElementPromoLabelModel(
                id = label.id,
                orderId = label.orderId,
                title = label.title,
                image = label.image,
                placeholderColor = feedUiDataHolder.randomCardColor(),
                deepLink = deepLinkOperations.createDeepLink(
                    label.deepLinkAction?.url,
                    null,
                    label.deepLinkAction?.payload ?: Payload(),
                    label.deepLinkAction?.appActionType ?: "",
                ),
                action = label.deepLinkAction?.action,
                url = label.deepLinkAction?.url,
            )
        }?.sortedBy { it.orderId }
        if (!labels.isNullOrEmpty()) {
            val lines = if (labels.size > 3) feedElement.lines ?: 1 else 1
            val labelsModel = FeedElementPromoLabelsModel(
                id = feedElement.id,
                orderId = feedElement.orderId,
                title = feedElement.title,
                kind = feedElement.kind,
                lines = lines,
                items = labels,
            )
            val titles = mutableMapOf<Int, String>()
            val maxItemHeight: Int
            if (labelsModel.lines == 1) {
                val linesTitles =
                    labels.mapNotNull { label -> label.title }
                if (linesTitles.isNotEmpty()) {
                    titles[1] = linesTitles.maxBy { it.length }
                }
                // With a single row the height is the image height, plus title padding only if
                // some label has a title.
                maxItemHeight = labelsModel.itemImageHeightDP + if (titles.isNotEmpty()) labelsModel.imageTitleTopPadding else 0
            } else {
                // Labels go to rows by index modulo lines, so with 2 lines indexes 0, 2 and 4
                // share row 0 while 1 and 3 form row 1.
                val itemTitles = labels.mapIndexed { index, label ->
                    (index % labelsModel.lines) to label.title
                }
                val headRowTitles: MutableMap<Int, MutableList<Pair<Int, String?>>> = itemTitles.groupByTo(mutableMapOf()) { it.first }
                headRowTitles.forEach { row ->
                    val rowTitles = row.value.mapNotNull { it.second }
                    if (rowTitles.isNotEmpty()) {
                        titles[row.key] = rowTitles.maxBy { it.length }
                    }
                }
                // Sums each row's image height, adds padding for rows that hold a title, then adds
                // spacing between rows. Example: 2 rows, image 80, padding 8, spacing 4, both rows
                // titled gives 88 + 88 + 4 = 180.
                maxItemHeight = (0 until labelsModel.lines).fold(0) { max, row ->
                    val titlePadding = if (titles.containsKey(row)) labelsModel.imageTitleTopPadding else 0
                    val resultHeight = labelsModel.itemImageHeightDP + titlePadding
                    max + resultHeight
                } + labelsModel.verticalSpacing * (labelsModel.lines - 1)
            }
            // Empty titles are left out of longestImageTitles, though a row whose only titles are
            // empty still counted its padding.
            return labelsModel.copy(maxItemHeight = maxItemHeight, longestImageTitles = titles.values.filter { it.isNotEmpty() }.toList())
        }

        return null
    }
}
