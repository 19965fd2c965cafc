/*
 * Contract for fetching the ad feed as AdFeedAds from a string and a string map. It also has a
 * static helper that fills in an omitted map, and an overload that takes a subscription id.
 */
package classifieds.yalla.ads.domain.use_case;

import ads2.AdFeedAds;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AdGetAdsUseCase {

    public static abstract class DefaultArgs {
        public static Object execute(AdGetAdsUseCase adGetAdsUseCase, String str, Map map, Continuation continuation, int mask, Object handler) {
            // A non-null handler is rejected with UnsupportedOperationException, so the helper
            // serves only plain calls.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            } else {
                // Bit 2 of mask marks the map as omitted and replaces it with an empty map. For
                // example, mask 2 turns any passed map into emptyMap before execute(str, map,
                // continuation) runs, while mask 0 keeps the caller's map.
                if ((mask & 2) != 0) {
                    map = kotlin.collections.MapsKt.emptyMap();
                }
                return adGetAdsUseCase.execute(str, map, continuation);
            }
        }
    }

    Object execute(String str, Map<String, String> map, Continuation<? super AdFeedAds> continuation);

    /**
     * The feed also passes the id of the saved search it shows; the request is the same.
     */
    default Object execute(String str, Map<String, String> map, Long subscriptionId, Continuation<? super AdFeedAds> continuation) {
        return execute(str, map, continuation);
    }
}
