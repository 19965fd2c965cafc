package classifieds.yalla.features.profile.cart.limits.models

/**
 * What the cart limits screen shows: the country limit, how much of it is used (also as a 0..1
 * share) and the per-category limits.
 */
data class CartLimitsState(
    val countryLimit: Int = 0,
    val used: Int = 0,
    val progress: Float = 0f,
    val categories: List<CartCategoryLimitModel> = emptyList()
)
