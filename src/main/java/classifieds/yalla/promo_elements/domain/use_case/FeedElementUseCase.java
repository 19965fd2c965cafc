/*
 * Marker interface: a GetItemsListUseCase with no members of its own.
 */
package classifieds.yalla.promo_elements.domain.use_case;

import usecase.GetItemsListUseCase;

public interface FeedElementUseCase extends GetItemsListUseCase {
}
