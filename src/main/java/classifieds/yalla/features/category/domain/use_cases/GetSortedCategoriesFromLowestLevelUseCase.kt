package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import category.CategoryId

/**
 * Returns list of categories from the second level, sorted according to the specified path
 *
 * @param lastCategoryId identifier of an entity category
 * @param path list of identifiers of the selected entities
 * @param refresh refresh categories tree
 */
class GetSortedCategoriesFromLowestLevelUseCase(
  private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
  private val buildNextLevelTreeFromLowestLevelsUseCase: BuildNextLevelTreeFromLowestLevelsUseCase
) {

  suspend operator fun invoke(
    lastCategoryId: CategoryId,
    path: List<CategoryId>,
    refresh: Boolean
  ): List<Category> {
    // Only the first element of the flattened branch is used as the root; an empty branch passes
    // null to the builder.
    val firstLevels = getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(lastCategoryId, refresh).firstOrNull()

    // Ids in path are treated as lowest-level ids; a null tree from the builder gives an empty
    // list.
    return buildNextLevelTreeFromLowestLevelsUseCase(
      filterRootTree = firstLevels,
      lowestLevelIds = path,
      refresh = refresh
    )?.children.orEmpty()
  }
}
