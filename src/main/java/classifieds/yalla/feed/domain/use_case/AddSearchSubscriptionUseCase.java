/*
 * Suspend contract that takes a Filter and resumes with a LongHolder.
 */
package classifieds.yalla.feed.domain.use_case;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;
import util.longbox.LongHolder;

public interface AddSearchSubscriptionUseCase {
  Object invoke(Filter filter, Continuation<? super LongHolder> continuation);
}
