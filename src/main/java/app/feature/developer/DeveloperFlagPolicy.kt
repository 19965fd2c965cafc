/*
 * Flag resolver that reports a flag as enabled exactly when it is a DeveloperFlag, forces no flag
 * and supplies no long values.
 */
package app.feature.developer

import classifieds.yalla.feature_flag.model.flag.Flag
import resolvers.FlagStateResolver
import classifieds.yalla.feature_flag.model.flag.DeveloperFlag

class DeveloperFlagPolicy : FlagStateResolver {

    override fun isEnabledFor(flag: Flag): Boolean {
        return flag is DeveloperFlag
    }

    override val priority = 4

    override fun isForcedFor(flag: Flag): Boolean = false

    override fun getLongValue(key: String): Long? = null
}
