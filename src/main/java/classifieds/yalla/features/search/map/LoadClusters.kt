/*
 * Loads clusters for the dispatcher's current filter and passes their pins to invokeShowPins.
 */
package classifieds.yalla.features.search.map

private suspend fun MapSearchPresenter.loadClusters() = adsOperations
    .loadClusters(loadFeedStateDispatcher.filter)
    .pins
    .invokeShowPins()
