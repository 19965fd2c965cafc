/*
 * Suspend contract with no input besides its Continuation, resuming with a list of
 * FeedSearchSuggestionHistory.
 */
package classifieds.yalla.feed.domain.use_case;

import java.util.List;
import kotlin.coroutines.Continuation;
import util.longbox.FeedSearchSuggestionHistory;

public interface ClearAllSubscriptionsUseCase {
  Object invoke(Continuation<? super List<FeedSearchSuggestionHistory>> continuation);
}
