package classifieds.yalla.features.ad.page.my.edit

/**
 * Returns the getPostingLocation result unchanged, so callers get its exact type.
 */
suspend fun AdEditPresenter.fetchPostingLocation() =
    locationOperations.getPostingLocation()
