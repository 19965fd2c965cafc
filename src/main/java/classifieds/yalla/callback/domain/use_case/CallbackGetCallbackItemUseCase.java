/*
 * Contract with one Kotlin suspend-style method that takes a String and a Continuation.
 */
package classifieds.yalla.callback.domain.use_case;

import kotlin.coroutines.Continuation;

public interface CallbackGetCallbackItemUseCase {
    Object getCallbackItem(String str, Continuation continuation);
}
