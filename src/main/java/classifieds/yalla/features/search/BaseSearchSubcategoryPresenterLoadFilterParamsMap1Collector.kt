/*
 * Converts each loaded filter into filter params for the downstream collector. It merges the
 * presenter's current non-category params into the filter and stores the result in the filter
 * state. It then emits params built from a copy that may drop its root category.
 */
package classifieds.yalla.features.search

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.filter_presentation.model.FilterCategoryParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import kotlinx.coroutines.flow.FlowCollector

class BaseSearchSubcategoryPresenterLoadFilterParamsMap1Collector(
    private val collector: FlowCollector<Any?>,
    private val presenter: BaseSearchSubcategoryPresenter,
    private val mapOnlyValueForUi: Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // apply the current params, except category params, to the loaded filter
        val params = this.presenter.filterParams.value.filter { it !is FilterCategoryParamModel }
        // The cast throws if the upstream emits anything other than a FilterModel.
        val filterModel = this.presenter.filterOperations.applyFilterParams(value as FilterModel, params, this.mapOnlyValueForUi)

        val categoriesTree = filterModel.categoriesTree ?: emptyList()
        // A null or empty tree falls back to all categories, which also passes true as the second
        // argument.
        val category: CategoryIdModel = categoriesTree.firstOrNull() ?: CategoryModel.allCategories()
        val skipRootCategory = this.presenter.shouldSkipRootCategory(
            category,
            category.id == CategoryModel.allCategories().id
        )

        val newFilter = if (skipRootCategory) {
            filterModel.copy(categoriesTree = categoriesTree.drop(1))
        } else {
            filterModel
        }

        // The state keeps the full tree, while the emitted params use the trimmed one. For
        // example, with tree [A, B] and skipping on, the state keeps [A, B] and the params see
        // [B].
        this.presenter.filterState.updateFilter(filterModel)
        this.collector.emit(this.presenter.filterOperations.buildFilterParams(newFilter))
    }
}
