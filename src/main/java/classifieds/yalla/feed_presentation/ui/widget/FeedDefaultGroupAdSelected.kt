/*
 * Casts the item to AdModel and reports it to the delegate as selected, from within a coroutine.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable

internal suspend fun selectAd(adActionDelegate: AdActionsDelegate, item: Identifiable) {
    adActionDelegate.onAdSelected(item as AdModel)
}
