package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class EmptyCategoriesBlock {

    // Falls back to an empty list when loading the categories fails.
    suspend fun invoke(collector: FlowCollector<List<Any>>, e: Throwable) {
        // The error is ignored; every failure yields the same empty list.
        val emptyList = emptyList<Any>()
        collector.emit(emptyList)
    }
}
