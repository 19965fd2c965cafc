package businessprofile;

import kotlin.coroutines.Continuation;

public interface CybeMexFetcher {
    /**
     * Suspending load. The result comes through the continuation.
     */
    Object loadCybeMex(Continuation continuation);
}
