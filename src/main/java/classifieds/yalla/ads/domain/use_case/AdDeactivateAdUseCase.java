/*
 * Suspend-style contract that takes one ad id, named for deactivation.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdDeactivateAdUseCase {
    Object execute(long adId, Continuation continuation);
}
