/*
 * Suspend contract taking one id as a String and completing with Unit.
 */
package classifieds.yalla.feed.domain.use_case;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeleteSearchSubscriptionUseCase {
  Object invoke(String id, Continuation<? super Unit> continuation);
}
