/*
 * Suspend-style contract that takes one ad id, named for recommendations.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdGetRecommendationsUseCase {
    Object execute(long adId, Continuation continuation);
}
