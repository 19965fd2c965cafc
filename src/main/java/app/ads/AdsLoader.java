/*
 * Loads every ad at once, with the result delivered through a Kotlin continuation.
 */
package app.ads;

import kotlin.coroutines.Continuation;

public interface AdsLoader {

	Object loadAll(Continuation continuation);
}
