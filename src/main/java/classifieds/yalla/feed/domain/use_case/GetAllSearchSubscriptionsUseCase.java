/*
 * Suspend contract with no inputs that resumes with a list of FeedSuggestionSummary entries.
 */
package classifieds.yalla.feed.domain.use_case;

import java.util.List;
import kotlin.coroutines.Continuation;
import util.longbox.FeedSuggestionSummary;

public interface GetAllSearchSubscriptionsUseCase {
  Object invoke(Continuation<? super List<FeedSuggestionSummary>> continuation);
}
