package resolvers

import classifieds.yalla.feature_flag.model.flag.Flag

/**
 * A source of flag states. Resolvers are asked in descending priority; the first one that
 * isEnabledFor a flag decides its state through isForcedFor.
 */
interface FlagStateResolver {
    val priority: Int

    fun isEnabledFor(flag: Flag): Boolean

    fun isForcedFor(flag: Flag): Boolean

    fun getLongValue(key: String): Long?
}
