package feature.flags;

import kotlin.coroutines.Continuation;

/**
 * Both methods follow the Kotlin suspend shape, so a caller may get COROUTINE_SUSPENDED back.
 */
public interface FlagSource {
    Object getFlagState(Continuation continuation);

    Object refreshFlags(Continuation continuation);
}
