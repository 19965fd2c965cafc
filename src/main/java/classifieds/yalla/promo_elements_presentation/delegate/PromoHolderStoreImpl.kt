/*
 * Caches promo feed models by id in insertion order. The first model stored for an id wins.
 */
package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoFeedModel

internal class PromoHolderStoreImpl : FeedElementStore {
    private val holders = LinkedHashMap<Long, FeedElementPromoFeedModel>()

    override fun containsElement(id: Long) = holders.containsKey(id)

    /**
     * getValue throws a NoSuchElementException for an absent id, so check containsElement first.
     */
    override fun getElement(id: Long): FeedElementPromoFeedModel = holders.getValue(id)

    override fun putElement(holder: FeedElementPromoFeedModel) {
        // A duplicate id is ignored, so a later holder never replaces the stored one.
        if (containsElement(holder.id)) return
        holders[holder.id] = holder
    }
}
