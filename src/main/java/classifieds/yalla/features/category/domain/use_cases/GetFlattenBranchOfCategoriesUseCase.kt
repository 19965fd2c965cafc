package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.features.category.domain.models.Category
import categories.CategoriesRepository
import category.CategoryId

class GetFlattenBranchOfCategoriesUseCase(
    private val categoriesRepository: CategoriesRepository,
    private val getFlattenCategoriesUseCase: GetFlattenCategoriesUseCase
) {

    /**
     * includeHidden only picks which repository map is read; flattening is passed the id as given,
     * parentIds included.
     */
    suspend operator fun invoke(categoryId: CategoryId, includeHidden: Boolean): List<Category> {
        val categories = categoriesRepository.getCategories(includeHidden)
        return getFlattenCategoriesUseCase(categoryId, categories)
    }
}
