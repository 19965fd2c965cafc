package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector

class ZeroAdsCountBlock {

    // Falls back to a count of zero when the upstream flow fails.
    suspend fun invoke(collector: FlowCollector<Long>, e: Throwable) {
        // The error itself is ignored; every failure reports zero ads alike.
        collector.emit(0L)
    }
}
