/*
 * Display contract for the ad statistics screen: list data and change notifications, progress, the
 * two error messages and the toolbar info button.
 */
package classifieds.yalla.features.ad.page.statistics

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.conductor.MvpView

interface AdStatisticsView: MvpView {
    fun setData(items: List<FeedItem>)
    fun notifyDataSetChanged()
    fun notifyItemChanged(position: Int, payload: Int?)
    fun showProgress()
    fun hideProgress()
    fun showUnknownErrorMessage()
    fun showNetworkErrorMessage()
    fun setToolbarInfoButtonVisibility(visible: Boolean)
}
