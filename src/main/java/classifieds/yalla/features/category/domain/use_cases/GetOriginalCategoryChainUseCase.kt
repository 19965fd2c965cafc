/*
 * Rebuilds a category's ancestry from the stored parent chain of its non-duplicate key. It returns
 * the parents in chain order and then the category itself.
 */
package classifieds.yalla.features.category.domain.use_cases

import classifieds.yalla.categories.domain.model.Category
import categories.CategoriesRepository
import category.CategoryId

class GetOriginalCategoryChainUseCase(
    private val categoriesRepository: CategoriesRepository,
) {

    suspend operator fun invoke(categoryId: CategoryId, includeHidden: Boolean): List<Category> {
        val categories = categoriesRepository.getCategories(includeHidden)
        // Matches by numeric id alone, so the parent chain passed in is ignored. An unknown id
        // returns an empty list and does not throw.
        val current = categories.keys.firstOrNull { it.id == categoryId.id && !it.isDuplicate }
            ?: return emptyList()
        // Resolve every parent id to its category, then append the category itself
        return current.parentChain.asSequence().map { parentId ->
            categories.values.first { category -> category.categoryId.id == parentId && !category.categoryId.isDuplicate }
        }.toList() + checkNotNull(categories[current])
    }
}
