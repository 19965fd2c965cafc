/*
 * Repository contract with suspend functions in Java form, where each takes a Continuation and
 * returns Object; getFeedElement yields a FeedElementSchemeDTO.
 */
package classifieds.yalla.promo_elements.data.repository;

import classifieds.yalla.promo_elements.data.model.FeedElementSchemeDTO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeedElementRepository {
    Object clear(Continuation<? super Unit> continuation);

    Object getFeedElement(Long categoryId, Continuation<? super FeedElementSchemeDTO> continuation);
}
