package text.bbcode;

import kotlin.coroutines.Continuation;

public interface Identifiable {
    /**
     * A Kotlin suspend call that completes through continuation.
     */
    Object awaitReady(Continuation continuation);

    Long getId();

    boolean isEnabled();

    Long prepareId(boolean z);
}
