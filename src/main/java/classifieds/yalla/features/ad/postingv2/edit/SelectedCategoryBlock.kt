/*
 * Loads the selected categories on the io dispatcher, maps them to presentation categories and
 * then to view models, and hands the resulting values to the view.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.categories_presentation.model.toPresentationCategories
import kotlinx.coroutines.withContext

internal final class SelectedCategoryBlock(private val presenter: EditPostingPresenter) {

    suspend fun invoke() {
        // Selected categories are loaded and mapped off the main thread
        val values = withContext(presenter.coroutineDispatchers.io) {
            // The true and false flags go to the use case and mapper unchanged.
            presenter.categoryMapper.mapToViewModel(
                presenter.getSelectedCategoriesUseCase.invoke(true).toPresentationCategories(),
                false
            ).values
        }
        // This runs after withContext returns; nothing is shown if no view is attached.
        presenter.view?.setSelectedCategory(values)
    }
}
