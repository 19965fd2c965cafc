/*
 * Watches description edits: each value that survives 300 ms of quiet marks the description
 * changed, is saved to posting storage and shown, and its completeness list replaces the view
 * models.
 */
package classifieds.yalla.features.ad.page.my.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class DescriptionChangesSubscriber(
    private val view: AdEditView,
    private val presenter: AdEditPresenter,
) {

    /**
     * Suspends until the scope is cancelled or the view's flow ends; flowOn moves the upstream
     * steps to the default dispatcher, so collect runs in the caller's context.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Debounce typing, store the text, then recompute completeness off the main thread
        view.descriptionChanges()
            .debounce(300L)
            .onEach { descriptionVM ->
                presenter.isDescriptionChanged = true
                presenter.postingStorage.description = descriptionVM.description
                presenter.notifyUIChanged(descriptionVM)
            }
            .map { presenter.updateCompleteness("description", presenter.viewModels) }
            .flowOn(presenter.coroutineDispatchers.default)
            .collect { newModels ->
                presenter.updateViewModels(false, newModels)
            }
    }
}
