package classifieds.yalla.promo_elements_presentation.mapper

import app.brisalin.BrisaLin
import app.brisalin.BrisaLinScheme
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate

class BrisaLinMapper(
    private val brisaLinBannersMapper: BrisaLinBannersMapper,
    private val brisaLinPromoLabelsMapper: BrisaLinPromoLabelsMapper,
    private val brisaLinPromoFeedsMapper: BrisaLinPromoFeedsMapper,
    private val brisaLinOpenCategoriesMapper: BrisaLinOpenCategoriesMapper,
) {
    /**
     * The result can hold null entries, because the banner mapper returns null when nothing
     * survives its filter.
     */
    suspend operator fun invoke(
        feed: BrisaLinScheme?,
        filterModel: FilterModel,
        openCategoriesLoaded: Boolean,
        delegate: BrisaLinDelegate,
    ): List<Any?> {
        val promoFeedsWithItems: MutableList<Any?> = mutableListOf()

        // Promo feeds are kept even with no items, while banners and promo labels need at least
        // one item.
        feed?.let { scheme ->
            val elements = scheme.elements
                .filter { it.kind == ELEMENT_KIND_PROMO_FEED || !it.items.isNullOrEmpty() }
                .sortedWith(DescendingPriorityComparator())

            // Each mapped element is inserted at the front of the list
            for (element in elements) {
                // Sorting highest first and then inserting each at index 0 gives ascending order:
                // orderIds 3, 1, 2 sort to 3, 2, 1 and end up as 1, 2, 3. Kinds not listed here
                // are dropped.
                when (element.kind) {
                    ELEMENT_KIND_BANNER -> {
                        promoFeedsWithItems.add(0, brisaLinBannersMapper(element))
                    }
                    ELEMENT_KIND_PROMO_LABELS -> {
                        promoFeedsWithItems.add(0, brisaLinPromoLabelsMapper(element))
                    }
                    ELEMENT_KIND_PROMO_FEED -> {
                        promoFeedsWithItems.add(
                            0,
                            brisaLinPromoFeedsMapper(element, delegate)
                        )
                    }
                }
            }
        }

        // Inserted after the loop so it lands at index 0, ahead of every feed element.
        if (!openCategoriesLoaded) {
            promoFeedsWithItems.add(0, brisaLinOpenCategoriesMapper(filterModel))
        }

        return promoFeedsWithItems.toList()
    }

    companion object {
        private const val ELEMENT_KIND_BANNER = "banner"
        private const val ELEMENT_KIND_PROMO_LABELS = "promo_labels"
        private const val ELEMENT_KIND_PROMO_FEED = "promo_feed"
    }

    // Orders elements by orderId, highest first
    internal class DescendingPriorityComparator : Comparator<BrisaLin> {
        override fun compare(e1: BrisaLin, e2: BrisaLin) =
            compareValues(e2.orderId, e1.orderId)
    }
}
