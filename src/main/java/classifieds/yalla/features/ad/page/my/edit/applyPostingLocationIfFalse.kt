package classifieds.yalla.features.ad.page.my.edit

/**
 * Reads the location from getLocationForPosting and applies it through setLocation.
 */
suspend fun AdEditPresenter.applyPostingLocationIfFalse() {
    val location = locationOperations.getLocationForPosting().location
    setLocation(location)
}
