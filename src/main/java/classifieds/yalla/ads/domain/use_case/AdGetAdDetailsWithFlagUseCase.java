/*
 * Suspend-style contract that takes an ad id and a boolean flag.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdGetAdDetailsWithFlagUseCase {
    Object execute(long adId, boolean flag, Continuation continuation);
}
