package app.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style methods: each returns Object, either its result or the coroutine suspension
 * marker.
 */
public interface SuspendRepository {
    Object loadItems(Continuation continuation);
    Object refresh(boolean force, Continuation continuation);
}
