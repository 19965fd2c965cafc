/*
 * Suspend-style contract with no arguments, named for favorite ad ids.
 */
package classifieds.yalla.ads.domain.use_case;

import kotlin.coroutines.Continuation;

public interface AdGetFavoriteAdIdsUseCase {
    Object execute(Continuation continuation);
}
