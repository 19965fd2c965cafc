/*
 * Builds a category's ancestor chain, ending with the category itself. When the human solution
 * tree is disabled, it returns the original chain as is. Otherwise it copies the category with a
 * parentChain rebuilt from that chain and resolves it through GetFlattenBranchOfCategoriesUseCase.
 */
package classifieds.yalla.categories.domain.usecase

import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

class GetCategoryChainUseCase(
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
    private val getOriginalCategoryChainUseCase: GetOriginalCategoryChainUseCase,
) {
    suspend fun getCategoryChain(
        category: CategoryId,
        enableHumanSolutionTree: Boolean,
        getTranslation: Boolean
    ): List<Category> {
        val originalCategoryChain = getOriginalCategoryChainUseCase.getOriginalCategoryChain(
            category, getTranslation
        )
        if (!enableHumanSolutionTree) return originalCategoryChain

        // The original chain ends with the category itself, so for category 9 with parents 1 and 5
        // the chain [1, 5, 9] gives parentChain [5, 9].
        val humanSolutionParentCategoryIds = originalCategoryChain.drop(1).map { category ->
            category.categoryId.id
        }
        val categoryWithTheShortestChain =
            category.copy(parentChain = humanSolutionParentCategoryIds)
        return getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(
            categoryWithTheShortestChain,
            getTranslation
        )
    }
}
