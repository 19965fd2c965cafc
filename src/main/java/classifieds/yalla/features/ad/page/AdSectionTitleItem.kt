/*
 * Title row whose id comes from the title, so equal titles share an id.
 */
package classifieds.yalla.features.ad.page

class AdSectionTitleItem(
        val title: String
) : AppContextProvider {

    override fun id() = title.hashCode().toLong()
}
