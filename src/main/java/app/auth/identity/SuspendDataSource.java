package app.auth.identity;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style methods: each returns Object, either the result or the coroutine suspension
 * marker.
 */
public interface SuspendDataSource {
    Object fetchAll(Continuation continuation);
    Object fetchOne(Continuation continuation);
}
