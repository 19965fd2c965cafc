package classifieds.yalla.promo_elements_presentation.delegate

import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoFeedModel

internal class PromoHolderStoreImpl : BrisaLinStore {
    private val holders = LinkedHashMap<Long, BrisaLinPromoFeedModel>()

    override fun containsElement(id: Long) = holders.containsKey(id)

    override fun getElement(id: Long): BrisaLinPromoFeedModel = holders.getValue(id)

    override fun putElement(holder: BrisaLinPromoFeedModel) {
        // The first holder stored for an id is kept; later puts with the same id are ignored,
        // never replaced.
        if (containsElement(holder.id)) return
        holders[holder.id] = holder
    }
}
