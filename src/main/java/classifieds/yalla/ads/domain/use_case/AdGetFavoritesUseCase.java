/*
 * Suspend-style contract that takes an AdDetails, named for fetching favorites.
 */
package classifieds.yalla.ads.domain.use_case;

import ads2.AdDetails;
import kotlin.coroutines.Continuation;

public interface AdGetFavoritesUseCase {
    Object execute(AdDetails adDetails, Continuation continuation);
}
