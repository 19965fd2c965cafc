/*
 * Turns each emitted map box into a new search area: it is stored, given to the feed dispatcher,
 * clusters reload and the skeleton is told to reload.
 */
package classifieds.yalla.features.search.map

import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.presentation.model.MapBox

import kotlinx.coroutines.flow.FlowCollector

internal class MapDragCollector(
    private val presenter: MapSearchPresenter,
) : FlowCollector<MapBox> {
    override suspend fun emit(value: MapBox) = handleMapDrag(value)

    suspend fun handleMapDrag(mapBox: MapBox) = with(presenter) {
        // A ready map whose filter has no location is reset instead; before the map is ready,
        // every box takes the update path.
        if (mapReady && !loadFeedStateDispatcher.filter.hasLocation()) {
            invokeResetMapState()
        } else {
            setMapBox(mapBox)
            loadFeedStateDispatcher.updateMapBox(mapBox)
            invokeLoadClusters()
            skeletonFlow.tryEmit(ReloadAction())
        }
    }
}
