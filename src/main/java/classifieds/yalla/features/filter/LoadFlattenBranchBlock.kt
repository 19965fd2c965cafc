/*
 * Maps the view model's current filter category id to the form the flatten-branch use case takes,
 * runs that use case, and emits its result once to the given collector.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import kotlinx.coroutines.flow.FlowCollector
import mapping.FilterModelToCategoryToIdMapping

class LoadFlattenBranchBlock(
    private val viewModel: FilterViewModel
) {

    suspend fun invoke(collector: FlowCollector<List<Any>>) {
        val useCase: GetFlattenBranchOfCategoriesUseCase = viewModel.getFlattenBranchUseCase
        // The raw categoryId from the filter model is never passed to the use case; it always goes
        // through this mapping first.
        val categoryId = FilterModelToCategoryToIdMapping.map(
            viewModel.getFilterModel.categoryId
        )
        val result = useCase.execute(
            categoryId,
            true
        )
        collector.emit(result)
    }
}
