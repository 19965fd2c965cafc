package text.bbcode;

import kotlin.coroutines.Continuation;

public interface Refreshable {
    /**
     * A Kotlin suspend call that completes through continuation.
     */
    Object refresh(Continuation continuation);
}
