package app.cache.store;

import kotlin.coroutines.Continuation;

public interface LazyNotificationRepository {

    /**
     * Entries are keyed by search query; removeEntry uses the same key.
     */
    Object saveEntry(String searchQuery, Class modelClass, long lazyNotificationId, Continuation continuation);

    Object removeEntry(String searchQuery, Continuation continuation);
}
