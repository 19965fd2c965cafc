/*
 * Returns the payment products from paymentFeaturesOperation, unchanged.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.loadProductsForEdit() =
    paymentFeaturesOperation.getProducts()
