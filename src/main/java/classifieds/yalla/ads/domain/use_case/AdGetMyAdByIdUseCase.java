package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Takes an ad id; the result comes back suspend-style through the continuation.
 */
public interface AdGetMyAdByIdUseCase {
    Object execute(long adId, Continuation continuation);
}
