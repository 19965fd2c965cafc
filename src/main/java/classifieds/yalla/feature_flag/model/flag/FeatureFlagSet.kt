/*
 * Groups every FeatureFlag constant, in declaration order, under a category name.
 */
package classifieds.yalla.feature_flag.model.flag

class FeatureFlagSet(
    private val name: String = "Feature flags",
    private val flags: List<FeatureFlag> = FeatureFlag.values().toList()
) : FeatureFlagCategory
