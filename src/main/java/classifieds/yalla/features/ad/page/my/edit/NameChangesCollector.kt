/*
 * Stores each name the view emits as the posting username, then tells the presenter that editing
 * is enabled.
 */
package classifieds.yalla.features.ad.page.my.edit

import kotlinx.coroutines.flow.FlowCollector

class NameChangesCollector(
    private val presenter: AdEditPresenter
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        presenter.postingStorage.username = value
        presenter.onEditEnabled()
    }
}
