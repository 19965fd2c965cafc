package classifieds.yalla.feed.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * A suspending call with no argument apart from the caller's Continuation.
 */
public interface GetAllSearchSubscriptionsUseCase {
  Object invoke(Continuation continuation);
}
