/*
 * Immutable business profile whose package and features may be null, alongside flags, country,
 * currency and expireAt.
 */
package ads2

import app.adfeatures.AdFeatures

data class AdBusinessProfile(
    val businessPackage: AdBusinessPackage?,
    val business: Boolean,
    val country : Int,
    val currency : Int,
    val canBeUpgraded: Boolean,
    val features: AdFeatures?,
    val expireAt: Long
)
