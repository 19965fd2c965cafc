package mapper

import categories.model.CategorySearchModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

/** The search screen's chips for the top-level categories; none of them is selected. */
class CategorySearchTopLevelMapper {

    fun map(categories: List<CategoryModel>, originalCount: Boolean): List<Identifiable> {
        return categories.map {
            CategorySearchModel(
                id = it.id(),
                name = it.name,
                category = it,
                isSelected = false,
                hideAdsCount = originalCount,
                showImage = it.image != null
            )
        }
    }
}
