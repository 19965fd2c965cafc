/*
 * Controller for the reviews screen: it builds a ReviewsLayout, fills its list through an item
 * adapter, and lets the presenter switch the empty and progress states. The adapter is created in
 * onContextAvailable and attached in onBindView, so the context must be available before the view
 * is bound. Page numbers emitted by the pagination helper while the list scrolls are forwarded to
 * the presenter through pageSubject.
 */
package classifieds.yalla.features.freedom.reviews

import adapters.DefaultItemProvider
import adapters.ItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.feed.FeedItem
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.plusAssign
import io.reactivex.subjects.PublishSubject
import paging.PaginationHelper

class ReviewsController(
        presenter: ReviewsPresenter,
        private val feedUiDataHolder: FeedUiDataHolder
) : BaseController<ReviewsPresenter, ReviewsView>(presenter), ReviewsView, GlideProvider {

    private var pagination: PaginationHelper? = null
    private val glideSupport = GlideControllerSupport(this)
    private lateinit var layout: ReviewsLayout
    private lateinit var adapter: ItemAdapter<FeedItem>

    override val pageSubject: PublishSubject<Int> = PublishSubject.create<Int>()

    override val glideControllerSupport get() = glideSupport

    override fun setEmptyVisible(visible: Boolean) {
        layout.emptyView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setItems(data: List<FeedItem>) {
        adapter.set(data)
    }

    override fun subscribePagination() {
        // Clearing first keeps repeated calls from stacking page subscriptions, but it also drops
        // anything else held in this scope. If the view is not bound, pagination is null and
        // nothing is subscribed.
        viewDisposableScope.clear()
        pagination?.let {
            viewDisposableScope += it.pageEvents()
                    .subscribe { page -> onPageChanged(page) }
        }
    }

    override fun hideProgress() {
        layout.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        layout.progressBar.visibility = View.VISIBLE
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        layout = ReviewsLayout(container.context)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.toolbar.setOnNavigationClickListener { presenter.onBackPressed() }
        // A new helper is built on each bind and dropped in onDestroyView, so subscribePagination
        // only has an effect after binding.
        pagination = PaginationHelper(layout.list, threshold = 6, pageCapacity = 20)
        layout.list.adapter = adapter
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        adapter = ItemAdapter(DefaultItemProvider { ReviewItemFactory(glide, feedUiDataHolder) })
    }

    override fun onDestroyView(view: View) {
        pagination = null
        // When only the view goes away, the list releases the adapter, which this controller keeps
        // and attaches again in the next onBindView.
        if (!isBeingDestroyed) {
            layout.list.adapter = null
        }
        super.onDestroyView(view)
    }

    private fun onPageChanged(page: Int) {
        pageSubject.onNext(page)
    }

}
