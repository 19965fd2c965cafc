/*
 * Fetches the top-level category tree and passes it, with the given lowest-level ids, to
 * BuildNextLevelTreeFromLowestLevelsUseCase, returning the children of the tree that the builder
 * produces.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository
import category.CategoryId

class GetCategoriesFromLowestLevelIdsUseCase(
  private val categoriesRepository: CategoriesRepository,

  private val buildNextLevelTreeFromLowestLevelsUseCase: BuildNextLevelTreeFromLowestLevelsUseCase
) {
  suspend operator fun invoke(ids: List<CategoryId>, forceRefreshFavorites: Boolean): List<Category> {
    val filterTree = categoriesRepository.getTopLevelCategory(forceRefreshFavorites)
    // The same flag drives both the repository refresh and the builder, and a null tree from the
    // builder becomes an empty list.
    return buildNextLevelTreeFromLowestLevelsUseCase(filterTree, ids, forceRefreshFavorites)?.children.orEmpty()
  }
}
