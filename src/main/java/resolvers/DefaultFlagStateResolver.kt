package resolvers

import classifieds.yalla.feature_flag.model.flag.Flag

/**
 * The lowest-priority resolver: claims every flag and answers with the flag's default value.
 */
class DefaultFlagStateResolver : FlagStateResolver {

    override val priority: Int = 0

    override fun isEnabledFor(flag: Flag): Boolean = true

    override fun isForcedFor(flag: Flag): Boolean = flag.defaultValue

    override fun getLongValue(key: String): Long? = null
}
