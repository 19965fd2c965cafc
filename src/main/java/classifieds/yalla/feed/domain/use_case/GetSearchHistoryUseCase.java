/*
 * Suspend contract with a raw Continuation, so its result type is left unstated.
 */
package classifieds.yalla.feed.domain.use_case;

import kotlin.coroutines.Continuation;

public interface GetSearchHistoryUseCase {
  Object invoke(Continuation continuation);
}
