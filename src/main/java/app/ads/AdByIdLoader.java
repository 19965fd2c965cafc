/*
 * Loads one ad by its numeric ID, with the result delivered through a Kotlin continuation.
 */
package app.ads;

import kotlin.coroutines.Continuation;

public interface AdByIdLoader {

	Object loadById(long adId, Continuation continuation);
}
