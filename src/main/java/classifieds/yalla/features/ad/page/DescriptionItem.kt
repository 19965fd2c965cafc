/*
 * Row carrying the description text, with a fixed id.
 */
package classifieds.yalla.features.ad.page

data class DescriptionItem(
        val descr: String
) : AppContextProvider {

    override fun id() = 52L
}
