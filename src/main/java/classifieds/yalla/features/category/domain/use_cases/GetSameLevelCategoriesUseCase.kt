/*
 * Takes the flattened branch built for parentCategoryId, moves to its second entry, and returns
 * that entry's children, keeping only those with ads when activeOnly is set.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import category.CategoryId

class GetSameLevelCategoriesUseCase(
  private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase
) {

  suspend operator fun invoke(parentCategoryId: CategoryId, activeOnly: Boolean): List<Category> {
    val flattenBranchOfCategories = getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(parentCategoryId, activeOnly)
    // Skips the first entry, so a branch with fewer than two entries gives null and thus an empty
    // list.
    val currentLevel = flattenBranchOfCategories.drop(1).firstOrNull()
    return currentLevel?.children?.let { children ->
      if (activeOnly) children.filter { it.hasAdsCount } else children
    }.orEmpty()
  }
}
