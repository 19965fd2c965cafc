/*
 * Suspending action with no arguments, seen from Java as taking a Continuation.
 */
package classifieds.yalla.promo_elements.domain.use_case;

import kotlin.coroutines.Continuation;

public interface GetFeedElementUseCase {
    Object execute(Continuation continuation);
}
