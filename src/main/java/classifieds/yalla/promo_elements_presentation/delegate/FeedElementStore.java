/*
 * Stores promo feed models by long id: containsElement tests for one, getElement returns it and
 * putElement adds it.
 */
package classifieds.yalla.promo_elements_presentation.delegate;

import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoFeedModel;

public interface FeedElementStore {
    boolean containsElement(long j);

    FeedElementPromoFeedModel getElement(long j);

    void putElement(FeedElementPromoFeedModel feedElementPromoFeedModel);
}
