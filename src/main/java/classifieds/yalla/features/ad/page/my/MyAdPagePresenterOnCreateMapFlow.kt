/*
 * Turns a flow of AdResult into a flow of AdModelData, emitting one item per result. A result
 * without an ad becomes an error-only item. A result with an ad carries its reduced model and the
 * ad.
 */
package classifieds.yalla.features.ad.page.my

import adresult.AdResult
import classifieds.yalla.features.ad.page.my.models.AdModelData

internal class MyAdPagePresenterOnCreateMapFlow(private val flow: kotlinx.coroutines.flow.Flow<AdResult>,
                                                private val presenter: MyAdPagePresenter): kotlinx.coroutines.flow.Flow<AdModelData> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<AdModelData>) {
        flow.collect { adResult ->
            val adPageModelData = if (adResult.ad == null) {
                AdModelData(model = null, fullAd = null, error = adResult.error)
            } else {
                // The reducer runs again for every emitted result.
                val adPageVM = presenter.adPageFeedReducer.reduceMyAdPageVM(adResult.ad)
                AdModelData(model = adPageVM, fullAd = adResult.ad, error = null)
            }
            collector.emit(adPageModelData)
        }
    }
}
