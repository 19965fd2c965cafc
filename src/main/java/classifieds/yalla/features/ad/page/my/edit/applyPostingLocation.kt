/*
 * Fetches the posting location and passes it to setLocation.
 */
package classifieds.yalla.features.ad.page.my.edit

suspend fun AdEditPresenter.applyPostingLocation() {
    val location = locationOperations.getLocationForPosting().location
    setLocation(location)
}
