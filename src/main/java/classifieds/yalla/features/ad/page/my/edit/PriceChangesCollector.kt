/*
 * Enables editing and saves each price parameter to posting storage. A currency selection is
 * tracked only when a currency is chosen.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import kotlinx.coroutines.flow.FlowCollector

class PriceChangesCollector(
    private val presenter: AdEditPresenter
) : FlowCollector<PostingPriceParamVM> {
    override suspend fun emit(value: PostingPriceParamVM) {
        presenter.onEditEnabled()
        presenter.postingStorage.saveParam(value)
        val currency = value.selectedCurrency?.currency
        // A null selection, or picking the ad's own currency again, is not tracked.
        if(currency != null && (currency != presenter.ad.currency)){
            presenter.postingAnalytics.trackCurrencyFieldSelect()
        }
    }
}
