/*
 * Feeds the view's input-parameter changes, debounced by 300 ms, handled and then mapped, into an
 * InputParamChangesCollector.
 */
package classifieds.yalla.features.ad.page.my.edit

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class InputParamChangesSubscription(
    private val view: AdEditView,
    private val presenter: AdEditPresenter
) {
    suspend fun run() {
        view.inputParamChanges()
                .debounce(300L)
                .onEach {event ->handleInputParamChange(presenter, event)}
                .map { event -> mapInputParamChange(presenter, event) }
                .flowOn(presenter.coroutineDispatchers.io())
                .collect(InputParamChangesCollector(presenter))
    }
}
