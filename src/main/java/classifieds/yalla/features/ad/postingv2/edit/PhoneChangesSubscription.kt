/*
 * Saves each phone change into posting storage, with first as the code and second as the number,
 * then validates it.
 */
package classifieds.yalla.features.ad.postingv2.edit

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach

class PhoneChangesSubscription(
        private val view: EditPostingView,
        private val presenter: EditPostingPresenter,
) {

    suspend fun subscribe() {
        view.phoneChanges()
                .drop(1)
                .onEach {
                    presenter.postingStorage.phone = it.second
                    presenter.postingStorage.phoneCode = it.first
                }
                .collect(PhoneChangesErrorCollector(presenter, view))
    }

}
