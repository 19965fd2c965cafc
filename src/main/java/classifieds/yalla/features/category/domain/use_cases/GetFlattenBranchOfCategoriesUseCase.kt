/*
 * Loads the category map and passes it, with the id, to the path use case. The path use case turns
 * them into the flattened branch.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository
import classifieds.yalla.categories.domain.usecase.GetCategoryPathUseCase
import category.CategoryId

class GetFlattenBranchOfCategoriesUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val getFlattenCategoriesUseCase: GetCategoryPathUseCase
) {

    suspend operator fun invoke(categoryId: CategoryId, includeHidden: Boolean): List<Category> {
        val categories = categoriesRepository.getCategories(includeHidden)
        // The id goes on as given, so a parent chain set by the caller reaches getCategoryPath.
        // includeHidden changes only which categories the map holds.
        return getFlattenCategoriesUseCase.getCategoryPath(categoryId, categories)
    }
}
