/*
 * Returns the child categories of one category by loading the repository's category map and
 * handing it, together with the id, to GetChildCategoriesUseCase.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository
import classifieds.yalla.categories.domain.usecase.GetChildCategoriesUseCase
import category.CategoryId

class GetDefaultChildCategoriesUseCase(
  private val categoriesRepository: CategoriesRepository,

  private val getChildCategoriesForFilterUseCase: GetChildCategoriesUseCase
) {
  suspend operator fun invoke(categoryId: CategoryId, forceRefresh: Boolean): List<Category> {
    val categoriesMap = categoriesRepository.getCategoriesMap(forceRefresh)
    // The child lookup works on the map loaded just above, so forceRefresh decides whether it sees
    // fresh data.
    return getChildCategoriesForFilterUseCase.getChildCategories(categoryId, categoriesMap)
  }
}
