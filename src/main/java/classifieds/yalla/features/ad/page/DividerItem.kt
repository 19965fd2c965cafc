/*
 * Divider row whose id is given by the caller, so dividers can differ.
 */
package classifieds.yalla.features.ad.page

data class DividerItem(
        val id: Long
) : AppContextProvider {

    override fun id() = id
}
