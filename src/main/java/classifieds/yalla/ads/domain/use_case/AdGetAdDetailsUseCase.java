/*
 * Suspend-style contract that takes an Ad, named for fetching ad details.
 */
package classifieds.yalla.ads.domain.use_case;

import ads2.Ad;
import kotlin.coroutines.Continuation;

public interface AdGetAdDetailsUseCase {
    Object execute(Ad ad, Continuation continuation);
}
