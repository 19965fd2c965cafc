/*
 * Holds a category filter's id, name and kind with two category lists, the selected tree and the
 * full tree, both empty by default, and passes onFeed to FilterParam as isOnFeed.
 */
package app.filter3

import classifieds.yalla.categories.domain.model.Category

data class FilterCategoryParam(
        override val id:Long,
        override val name:String,
        val selectedCategoriesTree :List<Category>  = listOf(),
        val categoriesTree: List<Category>  = listOf(),
        override val kind:String,
        val onFeed : Boolean  = false,
        override val isRequired:Boolean = false,
        override val isDepends: Boolean = false)
        : FilterParam(
        id = id,
        kind = kind,
        name=name,
        isOnFeed=onFeed,
        isRequired = isRequired,
        isDepends = isDepends) {

}
