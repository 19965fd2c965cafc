/*
 * Operations the presenter can call on the items list view: progress and error states, setting the
 * list data and targeted change notifications.
 */
package classifieds.yalla.features.ad.page.statistics.info

import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.conductor.MvpView

interface ItemsListView : MvpView {

    fun showProgress()

    fun hideProgress()

    fun showNetworkErrorMessage()

    fun showUnknownErrorMessage()

    fun setData(items: List<FeedItem>)

    fun notifyDataSetChanged()

    fun notifyItemChanged(position: Int, payload: Int? = null)
}
