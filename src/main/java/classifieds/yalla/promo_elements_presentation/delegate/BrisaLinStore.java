package classifieds.yalla.promo_elements_presentation.delegate;

import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoFeedModel;

public interface BrisaLinStore {
    /**
     * Elements are keyed by a primitive long id; check here before calling getElement.
     */
    boolean containsElement(long j);

    BrisaLinPromoFeedModel getElement(long j);

    void putElement(BrisaLinPromoFeedModel brisaLinPromoFeedModel);
}
