package text.bbcode;

import kotlin.coroutines.Continuation;

public interface Syncable {
    /**
     * A Kotlin suspend call that completes through continuation.
     */
    Object sync(Continuation continuation);
}
