/*
 * Base Conductor controller for ad feeds that turns recycler paging, retry, swipe-to-refresh and
 * model-build events into presenter emissions, while subclasses supply the adapter.
 * setupController creates the pager on the recyclerView, and onDestroyView drops it. Pagination
 * collects the pager's page events in viewScope.
 */
package classifieds.yalla.features.feed

import android.os.Bundle
import android.view.View
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.shared.applyRefreshColors
import classifieds.yalla.shared.conductor.EpoxyFeedController
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.pagination.RvPager2
import com.airbnb.epoxy.DiffResult
import com.bluelinelabs.conductor.ControllerArgs
import common.model.Identifiable
import kotlinx.coroutines.launch
import app.feed.title.FeedTitleVM
import toast.Toaster

abstract class AdModelFeedController(
        presenter: AdModelFeedPresenter,
        args: ControllerArgs?,
        toaster: Toaster
) :
        EpoxyFeedController(presenter, args, toaster), FeedView {

    private var pager: RvPager2? = null

    override fun setupController() {
        super.setupController()

        // The pager must exist before resetPagination runs, because that method collects nothing
        // while the pager is null.
        pager = RvPager2(recyclerView)

        resetPagination()

        setupAdapter()

        feedRenderer.addModelBuildListener({ onModelBuild(it) })
    }

    override fun onRetry() {
        (presenter as AdModelFeedPresenter).emitSellingChanged()
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun onBindView(view: View, state: Bundle?) {
        super.onBindView(view, state)

        swipeRefreshLayout?.applyRefreshColors()
        swipeRefreshLayout?.setOnRefreshListener { onSwipeRefresh() }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        pager = null
    }

    override fun resetPagination() {
        viewScope.launch {
            // Each call launches a new collector, and every page id from pageEvents reaches the
            // presenter as an action id.
            val flow = pager?.pageEvents()
            flow?.collect { requestPage(it) }
        }
    }

    abstract fun setupAdapter()

    private fun requestPage(actionId: Int) {
        (presenter as AdModelFeedPresenter).emitActionId(actionId)
    }

    private fun onSwipeRefresh() {
        (presenter as AdModelFeedPresenter).emitSoldChanged()
    }

    // Requests the first page when the feed starts with a promo button followed by a title and has no ads yet
    private fun onModelBuild(it: DiffResult) {
        // Null current data is treated as an empty list.
        val items = (feedRenderer.getCurrentData() ?: emptyList<Identifiable>()) as List<Identifiable>

        val indexPromoButtonModel = items.indexOfFirst { it is FeedElementPromoButtonModel }
        // With no promo button the index is -1, so this reads item 0, but the check below still
        // fails because it needs the index to be 0.
        val afterPromoButton = items.getOrNull(indexPromoButtonModel + 1)
        val title = afterPromoButton is FeedTitleVM

        val containsAd = items.any { it is AdModel }

        // For example, the list [promo button, title] with no AdModel requests action id 1.
        if (indexPromoButtonModel == 0 && title && !containsAd) {
            (presenter as AdModelFeedPresenter).emitActionId(1)
        }
    }
}
