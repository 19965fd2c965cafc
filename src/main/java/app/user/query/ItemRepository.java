package app.user.query;

import kotlin.coroutines.Continuation;

public interface ItemRepository {
    /**
     * Suspending lookup by id. The result comes through the continuation.
     */
    Object loadItemById(long id, Continuation continuation);
}
