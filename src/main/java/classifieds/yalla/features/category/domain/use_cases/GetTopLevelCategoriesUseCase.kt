/*
 * Returns the children of the repository's top-level category, reloading it first when
 * forceRefresh is set.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository

class GetTopLevelCategoriesUseCase(
  private val categoriesRepository: CategoriesRepository
) {

  suspend operator fun invoke(forceRefresh: Boolean): List<Category> {
    // The root category itself is left out of the result.
    val topLevelCategories = categoriesRepository.getTopLevelCategory(forceRefresh).children
    return topLevelCategories
  }
}
