package classifieds.yalla.features.search.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// Waits for the current location each time the upstream reports `true`.
internal fun Flow<Boolean>.mapToLocation(presenter: MapSearchPresenter) =
    filter { it }
        .map { presenter.locationOperations.awaitLocation() }
