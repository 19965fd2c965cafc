/*
 * Turns the category counts in loaded filter params into category list items on the presenter,
 * then notifies it. Placeholders fill an empty list first. A response with no counts clears the
 * list. The hidden flag comes from canShowCategoryList and is set both before and after the
 * rebuild.
 */
package classifieds.yalla.features.search

import classifieds.yalla.categories.data.model.CategoryOrderDTO
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.filter.data.model.FilterParamsDTO

internal class BaseSearchSubcategoryPresenterLoadFilterParams31(
    private val presenter: BaseSearchSubcategoryPresenter,
    private val filterParamsDTO: FilterParamsDTO,
    private val categoryId: CategoryIdModel,
    private val categoriesTree: List<CategoryIdModel>
) : suspend () -> Unit {
    public override suspend operator fun invoke() {
        val useTree = !presenter.canShowCategoryList()
        presenter.categoryListHidden.value = useTree

        // Placeholders only replace an empty list, so items already on screen stay until they are
        // replaced below.
        if (presenter.categoryItems.value.isEmpty()) {
            presenter.categoryItems.value = presenter.categoryItemsProvider.placeholderItems()
        }

        if (filterParamsDTO.count?.categoryCount.isNullOrEmpty()) {
            presenter.categoryItems.value = emptyList()
        } else {
            presenter.categoryItems.value =
                presenter.buildCategoryItems(
                    categoryId = categoryId,
                    isAllCategories = categoryId.id == CategoryModel.allCategories().id,
                    categoriesTree = categoriesTree,
                    categoryOrder = filterParamsDTO.count?.categoryCount
                        .orEmpty()
                        .map {
                            // Missing fields fall back to defaults: a null id becomes the
                            // all-categories id, and a null count or order becomes 0.
                            CategoryOrderDTO(
                                it.categoryId ?: CategoryModel.allCategories().id,
                                it.count ?: 0,
                                it.order ?: 0
                            )
                        }
                )
        }

        presenter.categoryListHidden.value = useTree

        presenter.onCategoryItemsLoaded()
    }
}
