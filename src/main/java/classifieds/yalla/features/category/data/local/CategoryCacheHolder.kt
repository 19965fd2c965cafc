/*
 * In-memory category map keyed by id, emptied by replacing it in reset().
 */
package classifieds.yalla.features.category.data.local

import category.CategoryId
import classifieds.yalla.categories.domain.model.Category

class CategoryCacheHolder {

    var categories: Map<CategoryId, Category> = emptyMap()

    fun reset() {
        this.categories = emptyMap()
    }

}
