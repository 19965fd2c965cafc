/*
 * Builds the ordered list of feed sections from a scheme. Elements are filtered, sorted by
 * descending orderId, and each is passed to the sub-mapper for its kind. Every result is inserted
 * at index 0, so the final list runs in ascending orderId. The open categories section is inserted
 * last, also at the front, so it comes first when openCategoriesLoaded is false. Sub-mapper
 * results can be null and are kept as null entries.
 */
package classifieds.yalla.promo_elements_presentation.mapper

import app.feedelement.FeedElement
import app.feedelement.FeedElementScheme
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate

class FeedElementMapper(
    private val feedElementBannersMapper: FeedElementBannersMapper,
    private val feedElementPromoLabelsMapper: FeedElementPromoLabelsMapper,
    private val feedElementPromoFeedsMapper: FeedElementPromoFeedsMapper,
    private val feedElementOpenCategoriesMapper: FeedElementOpenCategoriesMapper,
) {
    suspend operator fun invoke(
        feed: FeedElementScheme?,
        filterModel: FilterModel,
        openCategoriesLoaded: Boolean,
        delegate: FeedElementDelegate,
    ): List<Any?> {
        val promoFeedsWithItems: MutableList<Any?> = mutableListOf()

        // Promo feed elements are kept even without items; any other kind needs at least one item
        // to pass.
        feed?.let { scheme ->
            val elements = scheme.elements
                .filter { it.kind == ELEMENT_KIND_PROMO_FEED || !it.items.isNullOrEmpty() }
                .sortedWith(DescendingPriorityComparator())

            // Each mapped element is inserted at the front of the list
            for (element in elements) {
                // Kinds other than the three constants are skipped. Example: orderIds 3, 1 and 2
                // sort to 3, 2, 1, and front insertion turns that into 1, 2, 3.
                when (element.kind) {
                    ELEMENT_KIND_BANNER -> {
                        promoFeedsWithItems.add(0, feedElementBannersMapper(element))
                    }
                    ELEMENT_KIND_PROMO_LABELS -> {
                        promoFeedsWithItems.add(0, feedElementPromoLabelsMapper(element))
                    }
                    ELEMENT_KIND_PROMO_FEED -> {
                        promoFeedsWithItems.add(
                            0,
                            feedElementPromoFeedsMapper(element, delegate)
                        )
                    }
                }
            }
        }

        if (!openCategoriesLoaded) {
            promoFeedsWithItems.add(0, feedElementOpenCategoriesMapper(filterModel))
        }

        return promoFeedsWithItems.toList()
    }

    companion object {
        private const val ELEMENT_KIND_BANNER = "banner"
        private const val ELEMENT_KIND_PROMO_LABELS = "promo_labels"
        private const val ELEMENT_KIND_PROMO_FEED = "promo_feed"
    }

    // Orders elements by orderId, highest first
    internal class DescendingPriorityComparator : Comparator<FeedElement> {
        /**
         * The arguments are swapped, so the larger orderId sorts first.
         */
        override fun compare(e1: FeedElement, e2: FeedElement) =
            compareValues(e2.orderId, e1.orderId)
    }
}
