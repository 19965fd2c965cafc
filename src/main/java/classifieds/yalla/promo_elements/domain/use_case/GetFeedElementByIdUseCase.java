/*
 * Suspending lookup, in Java form, of the FeedElementScheme for a category id, which may be null.
 */
package classifieds.yalla.promo_elements.domain.use_case;

import app.feedelement.FeedElementScheme;

import kotlin.coroutines.Continuation;

public interface GetFeedElementByIdUseCase {
    Object execute(Long categoryId, Continuation<? super FeedElementScheme> continuation);
}
