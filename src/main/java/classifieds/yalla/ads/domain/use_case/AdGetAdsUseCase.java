package classifieds.yalla.ads.domain.use_case;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AdGetAdsUseCase {

    public static abstract class DefaultArgs {
        /**
         * Only map has a default. Bit value 2 marks it omitted, so mask 2 or 3 swaps in
         * emptyMap(), while mask 0 or 1 passes map unchanged, null included.
         */
        public static Object execute(AdGetAdsUseCase adGetAdsUseCase, String str, Map map, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            } else {
                if ((mask & 2) != 0) {
                    map = kotlin.collections.MapsKt.emptyMap();
                }
                return adGetAdsUseCase.execute(str, map, continuation);
            }
        }
    }

    Object execute(String str, Map map, Continuation continuation);
}
