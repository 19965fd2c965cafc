package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

/**
 * Operates on the whole collection: no id, only the Continuation.
 */
public interface AdCleanFavoritesUseCase {
    Object execute(Continuation continuation);
}
