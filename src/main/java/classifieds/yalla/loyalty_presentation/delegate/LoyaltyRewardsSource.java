package classifieds.yalla.loyalty_presentation.delegate;

import kotlin.coroutines.Continuation;

public interface LoyaltyRewardsSource {

    /**
     * The result may arrive later through the continuation rather than as the returned Object, so
     * callers must not read the return value as the rewards.
     */
    Object getRewards(boolean refresh, Continuation continuation);

    abstract class LoyaltyRewardsSourceDefaults {
        // Fills in the default for the boolean argument when bit 0 of the mask is set.
        public static Object getRewards(
                LoyaltyRewardsSource loyaltyRewardsSource,
                boolean refresh,
                Continuation continuation,
                int mask,
                Object superMarker) {
            // Any non-null superMarker throws before the mask is read, so only null is accepted
            // here.
            if (superMarker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getRewards");
            }
            if ((mask & 1) != 0) {
                refresh = false;
            }
            return loyaltyRewardsSource.getRewards(refresh, continuation);
        }
    }

}
