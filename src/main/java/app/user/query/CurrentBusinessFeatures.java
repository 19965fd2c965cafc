package app.user.query;

import kotlin.coroutines.Continuation;

public interface CurrentBusinessFeatures {
    Object getCurrentBusinessFeatures(boolean refresh, Continuation continuation);

    boolean isEnabled();

    public static abstract class CurrentBusinessFeaturesDefaults {
        /**
         * Fills in Kotlin default arguments. If bit 0 of defaultsMask is set, refresh was left out
         * and becomes false. A non-null superCall is rejected.
         */
        public static Object getCurrentBusinessFeatures$default(CurrentBusinessFeatures currentBusinessFeatures, boolean refresh, Continuation continuation, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrentBusinessFeaturesForProfileScreen");
            }
            if ((defaultsMask & 1) != 0) {
                refresh = false;
            }
            return currentBusinessFeatures.getCurrentBusinessFeatures(refresh, continuation);
        }
    }
}
