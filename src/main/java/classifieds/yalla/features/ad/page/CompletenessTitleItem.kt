/*
 * Holds the completed and total counts as a list item with a fixed id of 27.
 */
package classifieds.yalla.features.ad.page

data class CompletenessTitleItem(
    val total: Int,
    val completed: Int
) : ListItem {
    override fun id(): Long {
        return 27L
    }
}
