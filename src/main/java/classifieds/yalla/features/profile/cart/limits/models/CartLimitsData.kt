package classifieds.yalla.features.profile.cart.limits.models

/**
 * Cart ads limits as loaded: the country limit, how many ads are still available and the
 * per-category limits.
 */
data class CartLimitsData(
    val countryLimit: Int,
    val totalAvailable: Int,
    val categories: List<CartCategoryLimitModel>
)
