/*
 * Builds a category filter param that holds two trees: the full category tree from the DTO, and a
 * tree of the chosen categories. When fetchSelected is true, the chosen tree is loaded through the
 * use case from the ids in filter.categoriesTree, without translation. It is then pruned by
 * mapCategories so that only the chosen branches remain. When fetchSelected is false, the full
 * tree is used for both fields.
 */
package classifieds.yalla.filter.domain.mapper.params.depend_params

import category.CategoryId
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.model.toCategoryList
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.shared.RandomUtils.generateId
import app.filter3.FilterCategoryParam
import app.filter3.FilterParam
import filterparam.DependParamMapper
import app.filter2.Filter

class FilterCategoryParamMapper(
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase
) : DependParamMapper {

    // Keeps only categories that are selected or have a selected descendant
    private fun mapCategories(
        categories: List<Category>,
        selectedCatIds: List<CategoryId>?
    ): List<Category> = buildList {
        // Depth-first. Each category's children are pruned before the category itself is tested,
        // so a parent is kept if it is selected or any of its descendants is. For example, with
        // selected ids [C] and a tree A > B > C with a sibling D under A, the result is A > B > C
        // without D.
        categories.forEach { category ->
            val children = mapCategories(category.children, selectedCatIds)
            // A null id list counts as empty, so nothing matches and the result is an empty list.
            val isSelected = selectedCatIds.orEmpty().contains(category.categoryId)
            if (isSelected || children.isNotEmpty()) {
                val newParent = category.copy(
                    children = children
                )
                add(newParent)
            }
        }
    }

    override suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        params: List<FilterParamDTO>,
        fetchSelected: Boolean
    ): FilterParam {
        // The DTO categories are converted with a list holding only the root category id. If the
        // DTO has no categories, the tree is empty.
        val allCategories = dto.categories?.toCategoryList(listOf(Category.rootCategory.id)).orEmpty()
        val id = dto.id ?: generateId()
        val name = dto.name.orEmpty()
        val onFeed = dto.onFeed ?: true
        // Only this branch calls the use case. Otherwise selectedCategoriesTree equals
        // categoriesTree.
        val categories = if (fetchSelected) {
            val tempData = getCategoriesFromIdsUseCase.getCategoriesFromIds(
                categoryIds = filter.categoriesTree.orEmpty(),
                getTranslation = false
            )
            mapCategories(
                categories = tempData,
                selectedCatIds = filter.categoriesTree
            )
        } else {
            allCategories
        }
        return FilterCategoryParam(
            id = id,
            name = name,
            selectedCategoriesTree = categories,
            categoriesTree = allCategories,
            kind = dto.kind.orEmpty(),
            onFeed = onFeed,
            isDepends = false
        )
    }
}
