/*
 * Wraps a single text string; as a plain class rather than a data class, it compares by identity,
 * and id() returns 200.
 */
package classifieds.yalla.features.ad.page

class ViewsLimitedItem(
        val text : String
): AppContextProvider {
    override fun id(): Long = 200
}
