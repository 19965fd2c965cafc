/*
 * Increments the current ad's view count before calling getExperimentAllPpvIcon.
 */
package classifieds.yalla.features.ad.page.buyer

internal suspend fun AdPagePresenter.recordViewAndLoadExperiment() {
    adOperations.incrementViewCount(getAd().id)
    getExperimentAllPpvIcon()
}
