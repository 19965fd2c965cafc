package classifieds.yalla.features.search.map

import classifieds.yalla.shared.presentation.model.MapBox
import kotlinx.coroutines.flow.FlowCollector

internal class MapBoxFilterCollector(
    private val collector: FlowCollector<Any?>,
    private val presenter: MapSearchPresenter,
) : FlowCollector<Any?> {

    // Passes on only non-empty boxes that differ from the presenter's current one or force an update.
    override suspend fun emit(value: Any?) {
        // Any value that is not a MapBox, including null, throws ClassCastException here instead
        // of being skipped.
        val box = value as MapBox
        if (!box.isEmptyTarget()) {
            // Read on every emission, so it is the presenter's current box.
            val prevBox = presenter.mapBox
            if (box != prevBox || box.isForcedMapUpdate()) collector.emit(value)
        }
    }
}
