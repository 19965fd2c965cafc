/*
 * Banner row carrying a view count, with a fixed id for every instance.
 */
package classifieds.yalla.features.ad.page

data class AdViewsBannerItem(
        val views: Int
) : AppContextProvider {

    override fun id() = 62L
}
