/*
 * Builds posting category view models for the selected categories, after storing that same list in
 * the posting storage's selected-category flow.
 */
package classifieds.yalla.features.ad.page.my.edit

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM

class AdEditPresenterPostingCategories(
    private val presenter: AdEditPresenter
) {

    suspend operator fun invoke(): Map<CategoryIdModel, PostingCategoryVM> {
        val selectedCategories = presenter.getSelectedCategoriesUseCase(false)
            .toMutableList()
            .apply {
                // The first entry from the use case is dropped before storing and mapping; an
                // empty result makes removeAt throw IndexOutOfBoundsException.
                removeAt(0)
            }
        presenter.postingStorage.setSelectedCategoryFlow(selectedCategories)
        return presenter.categoryMapper.mapToViewModel(selectedCategories.toPresentationCategories(), false)
    }
}
