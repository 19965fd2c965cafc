package app.ads;

import kotlin.coroutines.Continuation;

public interface HomeFeedApi {

	/**
	 * These are three independent loads, and each one delivers its result through its own
	 * continuation.
	 */
	Object loadTop(Continuation continuation);

	Object loadFeatured(
			Continuation continuation);

	Object loadRecent(Continuation continuation);
}
