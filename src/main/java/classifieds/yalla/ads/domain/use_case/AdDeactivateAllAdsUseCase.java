/*
 * Suspend-style contract that takes an AdDetails, named for deactivating all ads.
 */
package classifieds.yalla.ads.domain.use_case;

import ads2.AdDetails;
import kotlin.coroutines.Continuation;

public interface AdDeactivateAllAdsUseCase {
    Object execute(AdDetails adDetails, Continuation continuation);
}
