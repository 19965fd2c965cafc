/*
 * Stores the given view models on the presenter before pushing them to its view. The result is
 * null when the presenter has no view.
 */
package classifieds.yalla.features.ad.page.my

import common.model.Identifiable
import kotlinx.coroutines.CoroutineScope

class LoadAdViewBlock(private val presenter: MyAdPagePresenter, private val viewModels: List<Identifiable>) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        presenter.viewModels = viewModels
        return presenter.view?.setModel(viewModels)
    }
}
