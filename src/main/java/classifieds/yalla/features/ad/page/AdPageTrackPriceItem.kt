/*
 * Row holding two flags, with a fixed id for every instance.
 */
package classifieds.yalla.features.ad.page

data class AdPageTrackPriceItem(
        val checked: Boolean,
        val isFollowItem: Boolean
) : AppContextProvider {

    override fun id() = 127L
}
