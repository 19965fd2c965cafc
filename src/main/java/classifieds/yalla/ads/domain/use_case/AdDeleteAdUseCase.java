package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Matches the shape of AdRepository.deleteAd: one ad id plus the continuation.
 */
public interface AdDeleteAdUseCase {
    Object execute(long adId, Continuation continuation);
}
