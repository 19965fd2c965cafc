/*
 * Reduces a category's flattened branch to a set of raw Long ids, one per distinct entry.
 */
package classifieds.yalla.features.category.domain.use_cases

import category.CategoryId
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase

class GetFlattenBranchOfCategoriesIdsUseCase(
    private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
) {
    /**
     * Duplicate ids collapse in the set, so its size can be smaller than the branch.
     * checkIsFeatured is forwarded unchanged as the second argument.
     */
    suspend fun getFlattenBranchOfCategoriesIds(
        categoryId: CategoryId,
        checkIsFeatured: Boolean
    ): Set<Long> = getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(
        categoryId,
        checkIsFeatured
    ).map { it.categoryId.id }.toSet()
}
