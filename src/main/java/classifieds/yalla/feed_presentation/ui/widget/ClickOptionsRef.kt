/*
 * A callback that forwards an ad's options click to AdActionsDelegate.clickOptionsClick;
 * AdButtonContent remembers one for each delegate.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel

class ClickOptionsRef(
    private val `$adActionsDelegate`: AdActionsDelegate
): (AdModel) -> Unit {
    override fun invoke(p1: AdModel) {
        `$adActionsDelegate`.clickOptionsClick(p1)
    }
}
