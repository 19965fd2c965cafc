package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository
import classifieds.yalla.categories.domain.model.Category

class GetTopLevelCategoriesUseCase(
    private val categoriesRepository: CategoriesRepository
) {

    /** The root's children; the root category itself is left out. */
    suspend fun getTopLevelCategories(withoutEmptyCategories: Boolean): List<Category> =
        categoriesRepository.getTopLevelCategory(withoutEmptyCategories).children
}
