package classifieds.yalla.feed.data.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend functions seen from Java. Each one takes the caller's Continuation and
 * returns either the result or the suspension marker.
 */
public interface FeedRepository {
  Object addSubscription(Map params, Continuation continuation);

  Object deleteAllSubscriptions(Continuation continuation);

  Object deleteSubscription(String id, Continuation continuation);

  Object deleteSubscriptions(String[] ids, Continuation continuation);

  Object getSubscriptions(Continuation continuation);

  Object updateSubscription(Map params, Continuation continuation);
}
