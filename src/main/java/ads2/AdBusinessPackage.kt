/*
 * Immutable record of one purchasable business package, with its ids, price, oldPrice and
 * originalPrice, numeric currency, period in days, display text and AdFeatures.
 */
package ads2

import app.adfeatures.AdFeatures

/**
 * As a data class it gets value equality and copy(); every field is required.
 */
data class AdBusinessPackage(
    val id: Long,
    val purchasePackageId: Long,
    val name: String,
    val price: Long,
    val oldPrice: Long,
    val originalPrice : Long,
    val currency: Int,
    val isPopular: Boolean,
    val periodInDays: Int,
    val isFree: Boolean,
    val color: String,
    val priceDescription: String,
    val textFeatures: List<String>,
    val features: AdFeatures,
    val discount : Int
)
