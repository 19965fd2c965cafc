/*
 * Searches ads by a query string and an author, with results delivered through a Kotlin
 * continuation.
 */
package app.ads;

import kotlin.coroutines.Continuation;

public interface AdKeywordSearch {

	Object searchByKeyword(
			String query,
			String author,
			Continuation continuation
	);
}
