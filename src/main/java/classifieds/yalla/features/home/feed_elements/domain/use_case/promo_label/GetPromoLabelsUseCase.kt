/*
 * Builds promo labels from a banner section, giving each a deep link and the shared picture size,
 * and sorts them by priority. It then chooses how many groups (columns) to show and sums a height
 * from the item height, a label height for each group that has a title, and the spacing between
 * groups. The result's longest titles are returned as texts. Returns null if the section has no
 * items.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.promo_label

import bannersection.BannerSection
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.deeplink.data.model.Payload
import promolabel.PromoLabel
import promolabel.PromoLabelsResult

internal class GetPromoLabelsUseCase(
    private val feedUiDataHolder: FeedUiDataHolder,
    private val deepLinkOperations: DeepLinkOperations,
) {
    suspend operator fun invoke(bannerSection: BannerSection): PromoLabelsResult? {
        val sectionItems = bannerSection.items ?: return null

        val products = sectionItems
            .map {
                // An empty Payload stands in when there is no deep link action, so getDeepLink
                // always gets a payload.
                val payload = it.deepLinkAction?.payload ?: Payload()
                PromoLabel(
                    id = it.id,
                    priority = it.priority,
                    title = it.title,
                    subtitle = it.subtitle,
                    picture = feedUiDataHolder.getPictureSize(),
                    link = deepLinkOperations.getDeepLink(
                        link = it.deepLinkAction?.url,
                        webUrl = null,
                        payload = payload,
                        appActionType = it.deepLinkAction?.appActionType.orEmpty(),
                    ),
                    analyticsAction = it.deepLinkAction?.action,
                    analyticsLabel = it.deepLinkAction?.url,
                )
            }
            .sortedBy { it.priority }

        // An items list that is present but empty also yields null.
        if (products.isEmpty()) {
            return null
        }

        val result = PromoLabelsResult(
            promoLabelsSectionId = bannerSection.id,
            title = bannerSection.title,
            subtitle = bannerSection.subtitle,
            description = bannerSection.description,
            groupCount = if (products.size > 3 && bannerSection.columns != null) {
                // Columns apply only with more than three labels; three labels with columns = 2
                // still give one group.
                bannerSection.columns
            } else {
                1
            },
            items = products,
        )

        //calculate height
        val indexedMap = mutableMapOf<Int, String>()
        // With one group, only the longest non-null title matters: any title adds one labelHeight.
        val height = if (result.groupCount == 1) {
            products.mapNotNull {
                it.title
            }.maxByOrNull {
                it.length
            }?.let {
                indexedMap[1] = it
            }
            result.itemHeight + if (indexedMap.isNotEmpty()) {
                result.labelHeight
            } else {
                0
            }
        } else {
            // group keys are 1-based, matching the single-group case
            products.mapIndexed { i, item -> (i % result.groupCount) + 1 to item.title }
                .groupBy ({ it.first }, { it.second })
                .forEach { (k, v) ->
                    v.mapNotNull {
                        it
                    }.maxByOrNull {
                        it.length
                    }?.let {
                        // Labels were dealt round-robin, so 5 labels in 2 groups put indices 0, 2,
                        // 4 in group 1 and 1, 3 in group 2; each group keeps its longest title.
                        indexedMap[k] = it
                    }
                }
            var height = 0
            repeat(result.groupCount) { index ->
                height += result.itemHeight + if (indexedMap.containsKey(index + 1)) {
                    result.labelHeight
                } else {
                    0
                }
            }
            // Spacing is added once per gap, so 3 groups add 2 spacings.
            height + result.spacing * (result.groupCount - 1)
        }

        // Empty titles still add label height, but they are dropped from texts.
        return result.copy(
            height = height,
            texts = indexedMap.values.filter { it.isNotEmpty() },
        )
    }
}
