/*
 * Holds one node of a category tree: its child categories in children, its display fields and
 * three enum-typed modes, each carrying a string id. The companion object exposes only the root
 * id.
 */
package classifieds.yalla.features.category.domain.models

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
    val colorDark: String?
) {

    companion object {
        private val ROOT_ID = CategoryId(1)
        /**
         * Id -111 whose parent chain holds only the root id.
         */
        private val ALT_ROOT_ID = CategoryId(-111, listOf(ROOT_ID.id))

        /**
         * Returns ROOT_ID, so callers get id 1.
         */
        val rootId: CategoryId
            get() = ROOT_ID
    }

    fun hasAdsCount(): Boolean {
        // Null and zero both count as no ads: adsCount 0 or null gives false, 3 gives true.
        return adsCount != null && adsCount > 0
    }

    fun hasChildren(): Boolean {
        return children.isNotEmpty()
    }

    enum class PostingType(
        val id: String
    ) {
        MAP("map"),
        DEFAULT("default")
    }

    enum class FeedType(
        val id: String
    ) {
        MAP("map"),
        DEFAULT("default")
    }

    enum class PanelType(
        val id: String
    ) {
        PARAMS("params"),
        CATEGORY("category"),
        EMPTY("empty")
    }
}
