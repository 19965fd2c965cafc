/*
 * Suspend-style contract that takes one ad id, named for adding favorites.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdAddFavoriteAdUseCase {
    Object execute(long adId, Continuation continuation);
}
