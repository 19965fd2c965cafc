/*
 * Groups selectable metric categories under a title, with an empty() starting value.
 */
package app.analytics.efficiency

import classifieds.yalla.categories_presentation.model.CategoryModel
import common.model.Identifiable

data class EfficiencyRecommendationCategoriesModel(
    val title: String,
    val categories: List<EfficiencyMetricCategoryModel>
) : Identifiable {

    /**
     * The id is the title's hash, so groups with equal titles share an id whatever their
     * categories.
     */
    override fun id(): Long {
        return title.hashCode().toLong()
    }

    companion object {

        fun empty() = EfficiencyRecommendationCategoriesModel(
            "",
            emptyList()
        )
    }

}
