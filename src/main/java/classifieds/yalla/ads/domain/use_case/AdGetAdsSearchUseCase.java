/*
 * Suspend-style contract that takes an Ad, named for search.
 */
package classifieds.yalla.ads.domain.use_case;

import ads2.Ad;
import kotlin.coroutines.Continuation;

public interface AdGetAdsSearchUseCase {
    Object execute(Ad ad, Continuation continuation);
}
