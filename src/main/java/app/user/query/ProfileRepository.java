package app.user.query;

import kotlin.coroutines.Continuation;

/**
 * Both methods are suspending. Their results come through the continuation.
 */
public interface ProfileRepository {
    Object fetchDetails(Continuation continuation);

    Object loadFeatured(Continuation continuation);
}
