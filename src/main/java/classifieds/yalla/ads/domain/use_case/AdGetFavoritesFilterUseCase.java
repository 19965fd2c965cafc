/*
 * Suspend-style contract that takes an AdDetails, named for a favorites filter.
 */
package classifieds.yalla.ads.domain.use_case;

import ads2.AdDetails;
import kotlin.coroutines.Continuation;

public interface AdGetFavoritesFilterUseCase {
    Object execute(AdDetails adDetails, Continuation continuation);
}
