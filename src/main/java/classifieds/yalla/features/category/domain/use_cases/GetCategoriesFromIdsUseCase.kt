/*
 * Looks up categories by id in the repository's id-to-category map, keeping the order of the given
 * ids.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository
import category.CategoryId

class GetCategoriesFromIdsUseCase(
  private val categoriesRepository: CategoriesRepository
) {

  suspend operator fun invoke(ids: List<CategoryId>, forceRefresh: Boolean): List<Category> {
    val map = categoriesRepository.getCategoriesMap(forceRefresh)
    // Ids missing from the map are dropped, so the result can be shorter than ids; a duplicate id
    // yields a duplicate entry.
    return ids.mapNotNull { map[it] }
  }
}
