/*
 * Contract for one source of feature-flag answers: whether a flag is on or forced, long values by
 * key, and a priority.
 */
package app.feature.flags;

import classifieds.yalla.feature_flag.model.flag.FeatureFlag;

public interface FeatureFlagProvider {
    boolean isEnabledFor(FeatureFlag flag);

    boolean isForcedFor(FeatureFlag flag);

    Long getLongValue(String key);

    int getPriority();
}
