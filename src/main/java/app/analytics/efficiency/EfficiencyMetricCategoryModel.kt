/*
 * Pairs a category with whether it is currently selected.
 */
package app.analytics.efficiency

import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

data class EfficiencyMetricCategoryModel(

    val category: CategoryModel,
    val isSelected: Boolean

) : Identifiable {

    /**
     * Identity comes from the category alone, so toggling isSelected keeps the id.
     */
    override fun id(): Long {
        return category.id()
    }

}
