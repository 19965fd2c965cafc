/*
 * Describes one tab-menu scroll update emitted by the view's scroll stream.
 */
package classifieds.yalla.features.ad.page.buyer

data class AdPageTabMenuScrollEvent(
    val isScrollBelowAdDetails : Boolean,
    val lastFullyVisible : Int,
    val scrollUp : Boolean
)
