/*
 * Saves each price change from the view into the presenter's posting storage; unlike input params,
 * it neither touches required ids nor recomputes progress.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import kotlinx.coroutines.flow.FlowCollector

class PriceChangesCollector(
        private val presenter: EditPostingPresenter,
) : FlowCollector<PostingPriceParamVM> {

    override suspend fun emit(value: PostingPriceParamVM) {
        presenter.postingStorage.saveParam(value)
    }

}
