/*
 * Declares the feed's subscription and suggestion operations as Kotlin suspend functions seen from
 * Java. Each takes a trailing Continuation and returns either its result or the coroutine
 * suspension marker.
 */
package classifieds.yalla.feed.data.repository;

import classifieds.yalla.feed.data.model.FeedSearchSubscriptionDTO;
import classifieds.yalla.feed.data.model.FeedSearchSuggestionDTO;
import classifieds.yalla.feed.data.model.FeedSubscriptionIdDTO;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FeedRepository {
  /**
   * The params map describes the subscription, and the result carries a FeedSubscriptionIdDTO.
   */
  Object addSubscription(Map<String, String> params, Continuation<? super FeedSubscriptionIdDTO> continuation);

  Object deleteAllSubscriptions(Continuation<? super Unit> continuation);

  Object getSuggestions(String query, Continuation<? super List<FeedSearchSuggestionDTO>> continuation);

  /**
   * Takes every id to remove as one array in a single call.
   */
  Object deleteSubscriptions(String[] ids, Continuation<? super Unit> continuation);

  Object getSubscriptions(Continuation<? super List<FeedSearchSubscriptionDTO>> continuation);

  Object getSubscription(Map<String, String> params, Continuation<? super FeedSubscriptionIdDTO> continuation);
}
