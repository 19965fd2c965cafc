/*
 * Contract through which the presenter hands the built row list to the screen.
 */
package classifieds.yalla.features.ad.page.my.recommend

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.conductor.ViewMarker

interface CompletenessView : ViewMarker {

    fun setModel(model: List<FeedItem>)

}
