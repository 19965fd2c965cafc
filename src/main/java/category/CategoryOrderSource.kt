package category

/** A category's ad count and its place in the category order. */
data class CategoryOrderSource(
    val categoryId: Long,
    val count: Int,
    val order: Int
)
