/*
 * Holds two steps of filter loading: a collector that forwards only true values, so false ones
 * never reach downstream, and an invokable block that loads filter params for the view model's
 * current filter model and emits them mapped to a UI model list. The block also updates the search
 * title from the selected category tree before mapping.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.features.category.shared.models.AdsCountFormatter
import classifieds.yalla.features.filter.models.Param
import kotlinx.coroutines.flow.FlowCollector

class LoadFilterCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}

class LoadFilterParamsCollector(
    private val viewModel: FilterViewModel,
    private val selectedCategoriesTree: List<Category>?
) {
    suspend operator fun invoke(collector: FlowCollector<List<Param>>) {
        val operations = viewModel.filterOperations.loadFilterParams(viewModel.filterModel)
        // Runs before the title is formatted and mapped, so the search title is already updated
        // even if the mapping later throws.
        viewModel.updateSearchTitleFromList(selectedCategoriesTree)
        val titleCategorie = AdsCountFormatter.mapCategories(selectedCategoriesTree)
        val uiModel = viewModel.filterMapper.mapToUiModel(
            titleCategorie,
            operations,
            viewModel.filterModel
        )
        collector.emit(uiModel)
    }
}
