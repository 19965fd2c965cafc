/*
 * An immutable category tree node: each category holds its nested children and its posting, feed
 * and panel types, each type an enum with a string id. Two derived flags report ad counts and
 * children, and the companion holds the root's id of 1.
 */
package classifieds.yalla.categories.domain.model

import category.CategoryId

data class Category(
    val categoryId: CategoryId,
    val image: String?,
    val iconImage: String?,
    val children: List<Category>,
    val searchNames: List<String>,
    val name: String,
    val adsCount: Int?,
    val postingType: PostingType,
    val feedType: FeedType,
    val panelType: PanelType,
    val color: String?,
    val colorDark: String?,
) {

    /**
     * False when adsCount is null or not positive, so a count of 0 reads the same as a missing
     * one.
     */
    val hasAdsCount: Boolean get() = adsCount != null && (adsCount > 0)
    val hasChildren: Boolean get() = children.isNotEmpty()

    enum class PostingType(val id: String) {
        MAP("map"),
        DEFAULT("default"),
    }

    enum class FeedType(val id: String) {
        MAP("map"),
        DEFAULT("default"),
    }

    enum class PanelType(val id: String) {
        PARAMS("params"),
        CATEGORY("category"),
        /**
         * EMPTY never comes out of toPanelType, which maps every non-PARAMS value to CATEGORY.
         */
        EMPTY("empty");
    }

    companion object {
        val rootCategory = CategoryId(1L)
        private val virtualRootCategory = CategoryId(-111, listOf(rootCategory.id))
    }

}
