package categories.mapper

import androidx.core.graphics.toColorInt
import categories.AllCategoriesItem
import categories.model.CategoryHomeModel
import categories.model.CategoryItemsModel
import classifieds.yalla.categories_presentation.model.CategoryModel

/** The home feed's category row: one chip per top-level category, then the "all categories" chip. */
class CategoryHomeMapper {

    fun mapCategories(categories: List<CategoryModel>): CategoryItemsModel {
        val items = categories.map {
            CategoryHomeModel(it.id(), it.name, it.image, it.color?.toColorInt(), it.colorDark?.toColorInt(), it)
        }
        return CategoryItemsModel(categories = items + AllCategoriesItem)
    }
}
