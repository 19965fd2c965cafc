/*
 * Suspending ad lookup by id; the Continuation parameter is Kotlin's suspend calling convention.
 */
package classifieds.yalla.ads_presentation.handler;

import kotlin.coroutines.Continuation;

public interface AdLoader {
    Object loadAd(long adId, Continuation continuation);
}
