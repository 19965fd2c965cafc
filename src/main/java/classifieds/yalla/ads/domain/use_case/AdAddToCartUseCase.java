package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Mirrors AdRepository.addToCart: one ad id plus the continuation.
 */
public interface AdAddToCartUseCase {
    Object execute(long adId, Continuation continuation);
}
