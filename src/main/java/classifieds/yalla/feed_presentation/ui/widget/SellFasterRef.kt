/*
 * A callback that hands an ad to AdActionsDelegate.clickOnSellFaster; AdButtonContent remembers
 * one for each delegate and passes it to adButtonBlock.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel

class SellFasterRef(private val `$adActionsDelegate`: AdActionsDelegate): (AdModel) -> Unit {
    override fun invoke(p1: AdModel) {
        `$adActionsDelegate`.clickOnSellFaster(p1)
    }
}
