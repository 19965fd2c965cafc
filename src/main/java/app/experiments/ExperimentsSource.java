/*
 * Defines a source of experiment flags in which every named check reduces to one abstract call,
 * fetchExperimentVariant, with a fixed Experiment and Partition pair. Most default methods forward
 * to static helpers in the nested ExperimentVariants class, which call fetchExperimentVariant on
 * the source passed to them; a few defaults call it directly. Each call takes a Kotlin
 * Continuation and returns Object, which is how a suspending function looks from Java, so an
 * implementation may return the Boolean result at once or suspend. Implementers supply only
 * fetchExperimentVariant and getUserKey.
 */
package app.experiments;

import classifieds.yalla.experiments.domain.model.Experiment;
import classifieds.yalla.experiments.domain.model.Partition;

import kotlin.coroutines.Continuation;

public interface ExperimentsSource {

    /**
     * Static helpers that take the source explicitly, so each mapping from a check to its
     * Experiment and Partition is written once and the interface defaults only forward to it.
     */
    public static abstract class ExperimentVariants {
        public static Object fetchAllPpvIconsTwo(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.ALL_PPV_ICONS, Partition.TWO, continuation);
        }

        public static Object fetchAutoRefillV2Two(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.AUTO_REFILL_V2, Partition.TWO, continuation);
        }

        public static Object fetchComplexPurchaseTwo(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.COMPLEX_PURCHASE, Partition.TWO, continuation);
        }

        /**
         * DISCOUNT_LEVEL_PURCHASE is checked against two partitions, THREE here and TWO below,
         * through separate helpers.
         */
        public static Object fetchDiscountLevelPurchaseThree(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.DISCOUNT_LEVEL_PURCHASE, Partition.THREE, continuation);
        }

        public static Object fetchDiscountLevelPurchaseTwo(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.DISCOUNT_LEVEL_PURCHASE, Partition.TWO, continuation);
        }

        /**
         * END_OF_ADS_LIMITS likewise has three helpers, one each for partitions FOUR, THREE and
         * TWO.
         */
        public static Object fetchEndOfAdsLimitsFour(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.END_OF_ADS_LIMITS, Partition.FOUR, continuation);
        }

        public static Object fetchEndOfAdsLimitsThree(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.END_OF_ADS_LIMITS, Partition.THREE, continuation);
        }

        public static Object fetchEndOfAdsLimitsTwo(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.END_OF_ADS_LIMITS, Partition.TWO, continuation);
        }

        public static Object fetchPpvScreenV3Two(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.PPV_SCREEN_V3, Partition.TWO, continuation);
        }

        public static Object fetchRewardsNamingTwo(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.REWARDS_NAMING, Partition.TWO, continuation);
        }

        public static Object fetchWalletIntroTwo(ExperimentsSource experimentsSource, Continuation continuation) {
            return experimentsSource.fetchExperimentVariant(Experiment.WALLET_INTRO, Partition.TWO, continuation);
        }

    }

    /**
     * Each default returns whatever fetchExperimentVariant returns, either the result or a
     * suspension marker, without inspecting it.
     */
    default Object fetchAllPpvIcons(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchAllPpvIconsTwo(this, continuation); }

    default Object fetchAutoRefillV2(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchAutoRefillV2Two(this, continuation); }

    default Object fetchComplexPurchase(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchComplexPurchaseTwo(this, continuation); }

    /**
     * Unlike its neighbours, this check calls fetchExperimentVariant directly instead of going
     * through an ExperimentVariants helper.
     */
    default Object isCompetitorsKeepMessageV2Enabled(Continuation<? super Boolean> continuation) { return fetchExperimentVariant(Experiment.COMPETITORS_KEEP_MESSAGE_V2, Partition.TWO, continuation); }

    default Object fetchDiscountLevelPurchaseThree(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchDiscountLevelPurchaseThree(this, continuation); }

    default Object fetchDiscountLevelPurchaseTwo(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchDiscountLevelPurchaseTwo(this, continuation); }

    default Object fetchEndOfAdsLimitsFour(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchEndOfAdsLimitsFour(this, continuation); }

    default Object fetchEndOfAdsLimitsThree(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchEndOfAdsLimitsThree(this, continuation); }

    default Object fetchEndOfAdsLimitsTwo(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchEndOfAdsLimitsTwo(this, continuation); }

    /**
     * Every flag check funnels into this method, and implementations decide how an experiment and
     * partition map to the Boolean delivered to the continuation.
     */
    Object fetchExperimentVariant(Experiment experiment, Partition partition, Continuation<? super Boolean> continuation);

    /** Search with a map to pick the search region: available in partition ONE. */
    default Object isMapSearchEnabled(Continuation<? super Boolean> continuation) { return fetchExperimentVariant(Experiment.MAP_SEARCH, Partition.ONE, continuation); }

    /**
     * Forwards through its helper to PPV_SCREEN_V3 in partition TWO, the partition most helpers
     * use.
     */
    default Object fetchPpvScreenV3(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchPpvScreenV3Two(this, continuation); }

    default Object fetchRewardsNaming(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchRewardsNamingTwo(this, continuation); }

    default Object fetchWalletIntro(Continuation<? super Boolean> continuation) { return ExperimentVariants.fetchWalletIntroTwo(this, continuation); }

    /**
     * No default method here uses this key; implementations supply it alongside
     * fetchExperimentVariant.
     */
    String getUserKey();
}
