/*
 * Returns the payment features from paymentFeaturesOperation, unchanged.
 */
package classifieds.yalla.features.ad

internal suspend fun AdOperations.loadFeaturesForEdit() =
    paymentFeaturesOperation.getFeatures()
