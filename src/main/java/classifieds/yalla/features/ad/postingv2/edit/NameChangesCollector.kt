/*
 * Keeps the typed name in both the posting storage and the presenter, then shows or hides the name
 * error for it.
 */
package classifieds.yalla.features.ad.postingv2.edit

import kotlinx.coroutines.flow.FlowCollector

class NameChangesCollector(
        private val presenter: EditPostingPresenter,
        private val view: EditPostingView,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        with(presenter) {
            postingStorage.username = value
            username = value
            (if (value.isNotEmpty()) presenter.authValidator.validateName(value) else null)
                    ?.let { this@NameChangesCollector.view.showNameError(it) }
                    ?: kotlin.run {
                        // Reached for an empty name or a null validation result, so clearing the
                        // field removes any shown error.
                        this@NameChangesCollector.view.hideNameError()
                    }
        }
    }

}
