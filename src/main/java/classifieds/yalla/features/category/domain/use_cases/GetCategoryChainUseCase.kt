/*
 * Returns the category chain for an id, either as the original lookup gives it or rebuilt as a
 * flattened path. The second lookup's parent chain comes from the first lookup's result.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import category.CategoryId

class GetCategoryChainUseCase(
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val getOriginalCategoryChainUseCase: GetOriginalCategoryChainUseCase
) {

    suspend operator fun invoke(categoryId: CategoryId, flatten: Boolean, includeHidden: Boolean): List<Category> {
        val categories = getOriginalCategoryChainUseCase(categoryId, includeHidden)
        if (!flatten) {
            return categories
        } else {
            // Drops the first entry of the chain, and the category itself stays in. Example: chain
            // [1, 5, 9] for category 9 gives [5, 9]. An empty chain gives an empty list.
            val parentIds = categories.drop(1).map { category ->
                category.categoryId.id
            }
            // Keeps the other fields of the id and replaces only its parent chain.
            val updatedCategoryId = categoryId.copy(parentChain = parentIds)
            return getFlattenBranchOfCategoriesUseCase(updatedCategoryId, includeHidden)
        }
    }
}
