/*
 * Suspend contract that takes a query string and resumes with a list of FeedSearchSuggestion
 * items.
 */
package classifieds.yalla.feed.domain.use_case;

import java.util.List;
import kotlin.coroutines.Continuation;
import util.longbox.FeedSearchSuggestion;

public interface SearchSuggestionLookupUseCase {
  Object invoke(String query, Continuation<? super List<FeedSearchSuggestion>> continuation);
}
