package category

/**
 * ID для всей категории && уникальный для элементов (которые повторяются в нескольких категориях
 * */
 data class CategoryId(val id : Long, val parentChain : List<ParentCategoryId> = emptyList(), val isDuplicate: Boolean = false)
