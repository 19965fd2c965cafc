/*
 * Bundles the profile item list with upgrade and business flags and an optional discount message.
 */
package app.profile.model

class ProfileFeaturesState(
    val items: List<ProfileItemModel>,
    val canBeUpgraded: Boolean,
    val isBusinessAvailable: Boolean,
    val userHasBusinessAccount: Boolean,
    val discountMessage: String?
)
