package classifieds.yalla.feed.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * A suspending lookup keyed by the query string.
 */
public interface SearchSuggestionLookupUseCase {
  Object invoke(String query, Continuation continuation);
}
