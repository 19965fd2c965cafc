package mapper

import categories.model.CategorySearchModel
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

/** The search screen's chips for the subcategories of the current category; the chip of selectedCategory is selected. */
class CategorySearchMapper {

    fun map(categories: List<CategoryModel>, selectedCategory: CategoryIdModel?, originalCount: Boolean): List<Identifiable> {
        return categories.map {
            CategorySearchModel(
                id = it.id(),
                name = it.name,
                category = it,
                isSelected = it.categoryId.id == selectedCategory?.id,
                hideAdsCount = originalCount,
                showImage = it.image != null
            )
        }
    }
}
