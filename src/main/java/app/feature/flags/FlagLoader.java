/*
 * Single suspend-style load entry point, called with a Kotlin coroutine continuation.
 */
package app.feature.flags;

import kotlin.coroutines.Continuation;

public interface FlagLoader {

    Object load(Continuation continuation);
}
