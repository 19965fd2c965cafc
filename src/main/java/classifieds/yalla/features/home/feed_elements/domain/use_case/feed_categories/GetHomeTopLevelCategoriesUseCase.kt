/*
 * Turns category models into the home feed's top-level row: each category maps, in input order, to
 * a CategoryUiModel, and one business item may be appended. The result is typed List<Any>, so
 * consumers must tell item kinds apart by type.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.feed_categories

import classifieds.yalla.features.business.data.IsBusinessProfileAvailableUseCase
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.translations.data.local.ResStorage
import com.lalafo.R.string as AppStrings
import storage.UiStorage
import uimodels.BusinessItemUiModel
import uimodels.CategoryUiModel

class GetHomeTopLevelCategoriesUseCase(
    private val uiStorage: UiStorage,
    private val resStorage: ResStorage,
    private val isBusinessProfileAvailableUseCase: IsBusinessProfileAvailableUseCase
) {
    /**
     * Suspends because the business availability check does; empty input yields an empty list or
     * only the business item.
     */
    suspend fun execute(list: List<CategoryModel>): List<Any> {
        return buildCategoryList(list)
    }

    private fun mapCategories(categories: Collection<CategoryModel>): MutableList<Any> {
        val items = mutableListOf<Any>()
        categories.forEach {
            val categoryVM = toViewModel(it)
            items.add(categoryVM)
        }
        return items
    }

    /**
     * The model itself is passed last, so the UI item keeps a reference to its source category.
     */
    private fun toViewModel(category: CategoryModel) = with(category) {
        CategoryUiModel(
            id(),
            name,
            image,
            color,
            colorDark,
            this
        )
    }

    // Appends the business entry after the categories when business profiles are available
    private suspend fun buildCategoryList(categories: Collection<CategoryModel>): List<Any> {
        val items = mapCategories(categories.toList())
        if (isBusinessProfileAvailableUseCase.execute()) {
            // Image and color for the business entry come from stored UI info keyed by the
            // business category's id.
            val profileBusiness = uiStorage.getBusinessProfileInfo(
                CategoryModel.businessCategory().id
            )
            val item = BusinessItemUiModel(
                resStorage.getString(AppStrings.loyalty_businesses),
                profileBusiness.image,
                profileBusiness.color
            )
            items.add(item)
        }
        return items
    }
}
