package classifieds.yalla.categories.domain.usecase

import categories.CategoriesRepository

class RefreshCategoriesUseCase(
    private val categoriesRepository: CategoriesRepository
) {

    /** Drops the cached category tree, so the next read loads it again. */
    suspend fun refresh() = categoriesRepository.clearCaches()
}
