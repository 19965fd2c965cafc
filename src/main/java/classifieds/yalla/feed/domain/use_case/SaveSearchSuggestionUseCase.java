/*
 * Suspend contract mapping a Filter to a LongHolder result, the same shape as
 * AddSearchSubscriptionUseCase.
 */
package classifieds.yalla.feed.domain.use_case;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;
import util.longbox.LongHolder;

public interface SaveSearchSuggestionUseCase {
  Object invoke(Filter filter, Continuation<? super LongHolder> continuation);
}
