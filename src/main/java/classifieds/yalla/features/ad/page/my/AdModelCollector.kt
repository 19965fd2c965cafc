/*
 * Stores each emitted ad and its view models on the presenter, then reloads the page at once or
 * waits until a view attaches.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.features.ad.page.my.models.AdModelData
import kotlinx.coroutines.flow.FlowCollector

internal class AdModelCollector(
    private val presenter: MyAdPagePresenter
) : FlowCollector<AdModelData> {
    override suspend fun emit(value: AdModelData) {
        presenter.fullAd = value.ad
        presenter.viewModels = value.viewModels
        // Without a view only the flag is set, and the data stored above is kept for the later
        // load.
        if (presenter.view == null) {
            presenter.triggerAdReloadOnAttach = true
            return
        }
        presenter.loadAd()
    }
}
