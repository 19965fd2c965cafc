/*
 * Row with a title and alias, with a fixed id shared by every instance.
 */
package classifieds.yalla.features.ad.page

data class FreedomGroupItem(
        val title: String,
        val alias: String
) : AppContextProvider {

    override fun id() = 193L
}
