package classifieds.yalla.features.category.data.local

class CategoryCache {

    /**
     * Assigned whole; reset swaps in a new empty map rather than mutating.
     */
    var categories: Map<Int, CategoryModel> = emptyMap()

    fun reset() {
        this.categories = emptyMap()
    }

}
