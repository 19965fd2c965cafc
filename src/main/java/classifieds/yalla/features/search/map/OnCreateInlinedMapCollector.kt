package classifieds.yalla.features.search.map

import classifieds.yalla.presentation_base.model.ReloadAction
import kotlinx.coroutines.flow.FlowCollector

// Every incoming value triggers a reload with default settings.
private class OnCreateInlinedMapCollector(
        private val collector: FlowCollector<ReloadAction>
) : FlowCollector<String> {
    /**
     * The string is ignored, so every value, including empty or repeated ones, causes exactly one
     * reload.
     */
    override suspend fun emit(value: String) {
        collector.emit(ReloadAction())
    }
}
