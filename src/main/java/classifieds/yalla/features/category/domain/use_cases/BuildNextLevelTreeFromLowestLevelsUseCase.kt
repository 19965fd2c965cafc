package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository
import category.CategoryId

class BuildNextLevelTreeFromLowestLevelsUseCase(
  private val categoriesRepository: CategoriesRepository
) {

  /**
   * Keeps the children of filterRootTree that are, or lead to, one of lowestLevelIds, in the order
   * of the first lowest-level id under each; a null root gives null.
   */
  suspend operator fun invoke(
    filterRootTree: Category?,
    lowestLevelIds: List<CategoryId>,
    refresh: Boolean
  ): Category? {
    val root = filterRootTree ?: return null
    // The repository knows each category's parent chain, so bare ids are placed in the tree too.
    val categoryIds = categoriesRepository.getCategoriesMap(refresh).keys
    val children = lowestLevelIds.mapNotNull { lowestLevelId ->
      val parentChain = categoryIds.firstOrNull { it.id == lowestLevelId.id && !it.isDuplicate }?.parentChain
        ?: lowestLevelId.parentChain
      root.children.firstOrNull { child ->
        child.categoryId.id == lowestLevelId.id || child.categoryId.id in parentChain
      }
    }.distinct()
    return root.copy(children = children)
  }
}
