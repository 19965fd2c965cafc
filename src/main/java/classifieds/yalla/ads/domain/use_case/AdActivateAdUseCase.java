/*
 * Suspend-style contract that takes one ad id, named for activation.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdActivateAdUseCase {
    Object execute(long adId, Continuation continuation);
}
