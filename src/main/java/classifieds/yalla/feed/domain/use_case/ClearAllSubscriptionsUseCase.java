package classifieds.yalla.feed.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * A suspending call with no input of its own; Object is its result as seen from Java.
 */
public interface ClearAllSubscriptionsUseCase {
  Object invoke(Continuation continuation);
}
