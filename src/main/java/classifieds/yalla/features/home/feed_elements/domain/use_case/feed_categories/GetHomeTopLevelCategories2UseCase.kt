/*
 * Converts top-level CategoryModel lists into feed list items. Every category except the "all" one
 * becomes a CategoryUiModel. The "all" category is always removed, and only when business profiles
 * are available is it appended last as a CategoryHeader styled from UiStorage.
 * mapTopLevelCategories is the public entry point and delegates to the private mapping.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.feed_categories

import classifieds.yalla.features.business.data.IsBusinessProfileAvailableUseCase
import classifieds.yalla.features.category.shared.models.CategoryModel
import homeitems.CategoryHeader
import homeitems.CategoryUiModel
import uistorage.UiStorage

class GetHomeTopLevelCategories2UseCase(
    private val uiStorage: UiStorage,
    private val isBusinessProfileAvailableUseCase: IsBusinessProfileAvailableUseCase
) {

    /**
     * Returns MutableList<Any> so that a CategoryHeader, a different type, can be appended after
     * the category models.
     */
    private fun toUiModels(categories: Collection<CategoryModel>): MutableList<Any> {
        val result = mutableListOf<Any>()
        for (category in categories) {
            result.add(toUiModel(category))
        }
        return result
    }

    private fun toUiModel(category: CategoryModel): CategoryUiModel {
        return CategoryUiModel(
            id = category.id(),
            name = category.name,
            image = category.image,
            color = category.color,
            colorDark = category.colorDark,
            model = category
        )
    }

    private suspend fun mapTopLevelCategoriesToUi(categories: Collection<CategoryModel>) : List<Any> {
        // Works on a copy, so the caller's collection is not changed by the removal.
        val cats = categories.toMutableList()
        // Only the first matching "all" category is found and removed; any further match stays as
        // a regular item.
        val allCategory = cats.find {
            it.categoryId == CategoryModel.all()
        }
        allCategory?.let {
            cats.remove(it)
        }
        val result = toUiModels(cats)
        // The "all" category is shown as a header only when business profiles are available
        if (!isBusinessProfileAvailableUseCase() || allCategory == null) return result
        // The header color comes from the stored style for the "all" id, not from the category's
        // own color fields.
        val allCatsColor = uiStorage.getCategoryStyle(CategoryModel.all().id)
        val allCatsHeader = CategoryHeader(
            name = allCategory.name,
            color = allCatsColor.color,
            colorDark = allCatsColor.colorDark
        )
        // Appended last, so the header follows every regular category in the list.
        result.add(allCatsHeader)
        return result
    }

    suspend fun mapTopLevelCategories(l: List<CategoryModel>): List<Any> {
        return mapTopLevelCategoriesToUi(l)
    }

}
