/*
 * Looks up the empty state for a category. It takes the first entry of the category's flattened
 * branch and asks the categories repository for that entry's empty state.
 */
package classifieds.yalla.features.category.domain.use_cases

import categories.CategoriesRepository
import category.CategoryId
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase

class GetCategoryEmptyStateUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase
) {
    /**
     * Returns null when the flattened branch is empty. The repository is queried with the first
     * branch entry's id, not with categoryId directly.
     */
    suspend fun loadEmptyState(categoryId: CategoryId) =
        getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(categoryId, getTranslation = false)
            .firstOrNull()
            ?.categoryId
            ?.let { categoriesRepository.getEmptyState(it) }

}
