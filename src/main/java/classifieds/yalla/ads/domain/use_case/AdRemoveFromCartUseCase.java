/*
 * Suspend-style contract that takes one ad id, named for cart removal.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdRemoveFromCartUseCase {
    Object execute(long adId, Continuation continuation);
}
