/*
 * Two suspending calls, fetch and refresh, each resumed through a Continuation.
 */
package coroutines.api;

import kotlin.coroutines.Continuation;

public interface AsyncDataSource {
    Object fetchData(Continuation continuation);

    Object refreshData(Continuation continuation);
}
