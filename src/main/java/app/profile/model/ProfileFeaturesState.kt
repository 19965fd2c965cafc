package app.profile.model

/**
 * Plain class, not data class, so equality is by reference.
 */
class ProfileFeaturesState(
    val features: List<ProfileFeature>,
    val enabled: Boolean,
    val verified: Boolean,
    val promoted: Boolean,
    val footnote: String?
)
