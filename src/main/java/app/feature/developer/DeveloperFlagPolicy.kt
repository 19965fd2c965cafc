package app.feature.developer

import app.feature.flags.FlagValueSource
import classifieds.yalla.feature_flag.model.flag.DeveloperFlag

/**
 * Applies only to DeveloperFlag instances, never forces a flag and supplies no long values.
 */
class DeveloperFlagPolicy : FlagValueSource {

    override fun isEnabledFor(flag: classifieds.yalla.feature_flag.model.flag.FeatureFlag2): Boolean {
        return flag is DeveloperFlag
    }

    override val priority = 4

    override fun isForcedFor(flag: classifieds.yalla.feature_flag.model.flag.FeatureFlag2): Boolean = false

    override fun getLongValue(key: String): Long? = null
}
