/*
 * Suspend contract for an array of ids whose Continuation is raw, so its result type is left
 * untyped.
 */
package classifieds.yalla.feed.domain.use_case;

import kotlin.coroutines.Continuation;

public interface DeleteSearchSubscriptionsUseCase {
  Object invoke(String[] ids, Continuation continuation);
}
