/*
 * Groups every DeveloperFlag constant, in declaration order, under a category name.
 */
package classifieds.yalla.feature_flag.model.flag

class DeveloperFlagSet(
    private val name: String = "Dev flags",
    private val flags: List<DeveloperFlag> = DeveloperFlag.values().toList()
) : FeatureFlagCategory
