/*
 * Turns a flow of ad page view states into a flow of their pagination bundles by wrapping each
 * downstream collector in PaginationBundleCollector.
 */
package classifieds.yalla.features.ad.page

import app.pagination.PaginationBundle
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdPageVmMappedFlow(
    private val upstream: Flow<AdPageViewState<Identifiable>>,
) : Flow<PaginationBundle> {

    override suspend fun collect(collector: FlowCollector<PaginationBundle>) {
        // The upstream flow is collected again for every downstream collector.
        upstream.collect(
            PaginationBundleCollector(collector)
        )
    }
}
