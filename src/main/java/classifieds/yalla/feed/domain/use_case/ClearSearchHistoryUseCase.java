/*
 * Suspend contract with no arguments whose completion carries only Unit.
 */
package classifieds.yalla.feed.domain.use_case;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClearSearchHistoryUseCase {
  Object invoke(Continuation<? super Unit> continuation);
}
