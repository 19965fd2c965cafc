/*
 * Applies each input parameter change from the view to the edit presenter.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import kotlinx.coroutines.flow.FlowCollector

class InputParamChangesCollector(
        private val presenter: EditPostingPresenter,
) : FlowCollector<PostingInputParamVM> {

    override suspend fun emit(value: PostingInputParamVM) {
        with(presenter) {
            showRequiredParamIds.remove(value.id)
            postingStorage.saveParam(value)
            // Runs last so progress counts the parameter just saved and no longer flagged as
            // required.
            updateProgress()
        }
    }

}
