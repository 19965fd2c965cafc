/*
 * Suspend-style contract that takes a single string, named for the cart feed.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdGetCartFeedAdsUseCase {
    Object execute(String str, Continuation continuation);
}
