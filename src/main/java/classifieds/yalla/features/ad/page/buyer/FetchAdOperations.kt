/*
 * Tells the ad operations, by id, that the presenter's current ad was opened.
 */
package classifieds.yalla.features.ad.page.buyer

internal suspend fun AdPagePresenter.fetchAdOperations() = adOperations.onAdOpened(ad.id)
