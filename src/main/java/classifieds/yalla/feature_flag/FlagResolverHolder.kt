/*
 * Holds one process-wide CompositeFlagStateResolver for static flag lookups that Java can call.
 * setResolver must run before isEnabled, or the lateinit property throws.
 */
package classifieds.yalla.feature_flag

import classifieds.yalla.feature_flag.model.flag.FeatureFlag

object FlagResolverHolder {

    private lateinit var flagResolver: CompositeFlagStateResolver

    @JvmStatic
    fun isEnabled(flag: FeatureFlag): Boolean = flagResolver.isEnabled(flag)

    @JvmStatic
    fun setResolver(resolver: CompositeFlagStateResolver) {
        flagResolver = resolver
    }
}
