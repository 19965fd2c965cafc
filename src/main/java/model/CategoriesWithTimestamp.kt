package model

import classifieds.yalla.categories.data.model.CategoryDTO

/** The stored category tree and the time (ms) it was saved. */
data class CategoriesWithTimestamp(
    val categories: List<CategoryDTO>,
    val timestamp: Long
)
