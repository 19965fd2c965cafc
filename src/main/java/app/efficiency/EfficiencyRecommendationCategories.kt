package app.efficiency

import classifieds.yalla.categories.domain.model.Category

/**
 * Domain model for recommendation categories.
 * Contains the section title and list of categories.
 */
data class EfficiencyRecommendationCategories(
    val title: String,
    val categories: List<Category>
)
