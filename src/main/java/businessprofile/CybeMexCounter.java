package businessprofile;

import kotlin.coroutines.Continuation;

public interface CybeMexCounter {

    public static abstract class CybeMexCounterDefaults {
        /**
         * Fills in Kotlin default arguments. If bit 0 of defaultsMask is set, refresh was left out
         * and becomes false. A non-null superCall is rejected.
         */
        public static Object getCybeMexCount$default(CybeMexCounter cybeMexCounter, boolean refresh, Continuation continuation, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCybeMexCount");
            }
            if ((defaultsMask & 1) != 0) {
                refresh = false;
            }
            return cybeMexCounter.getCybeMexCount(refresh, continuation);
        }
    }

    /**
     * This is a suspending call. The result comes through the continuation.
     */
    Object getCybeMexCount(boolean refresh, Continuation continuation);
}
