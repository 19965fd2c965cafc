/*
 * Declares a Kotlin suspend-style load of business profiles that takes a Continuation.
 */
package businessprofile;

import kotlin.coroutines.Continuation;

public interface BusinessProfilesFetcher {
    Object loadBusinessProfiles(Continuation continuation);
}
