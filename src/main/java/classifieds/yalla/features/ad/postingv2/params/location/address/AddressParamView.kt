/*
 * Declares the calls a presenter can make on the address parameter screen: show or hide
 * completeness and loading progress, replace or refresh the list of feed items, show or hide
 * selected values, and report network or unknown errors.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.features.ad.postingv2.PostingView
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.conductor.MvpView

interface AddressParamView : MvpView, PostingView {

    fun showCompletenessProgress()
    fun hideCompletenessProgress()

    fun setProgress(value: Int)
    fun hideProgress()

    fun setParams(params: Collection<FeedItem>)
    fun notifyDataSetChanged()

    fun notifyItemChanged(position: Int, payload: Int?)

    fun showSelectedItems(items: Collection<SelectedValue>)
    fun hideSelectedParams()

    fun showNetworkErrorMessage()
    fun showUnknownErrorMessage()

}
