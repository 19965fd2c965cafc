/*
 * Decides whether a category uses the map feed by loading categories from the repository, looking
 * up the category and passing its feedType to IsMapSearchAvailableUseCase.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.IsMapSearchAvailableUseCase
import classifieds.yalla.shared.core.exception.fail
import category.CategoryId
import categories.CategoriesRepository

class IsMapFeedTypeUseCase(private val categoriesRepository: CategoriesRepository,
                           private val isMapSearchAvailableUseCase: IsMapSearchAvailableUseCase) {

    suspend fun isMapFeedType(categoryId: CategoryId, forceRefresh: Boolean): Boolean {
        // The unknown id returns false before any repository call.
        if (categoryId == Category.unknownId()) {
            return false
        }
        val categories = categoriesRepository.getCategories(forceRefresh)
        // An id absent from the map goes to fail() instead of a default value.
        val category = categories.getOrElse(categoryId) { fail() }
        return isMapSearchAvailableUseCase(category.feedType)
    }
}
