/*
 * Conductor screen that lists title/subtitle rows under a toolbar titled from the bundle, and acts
 * as the view that ItemsListPresenter drives. The adapter is built in onContextAvailable and the
 * layout in inflateView. onBindView joins the two and wires the toolbar back button to the
 * presenter. The presenter then switches the screen between the progress, list and error states,
 * and pushes rows through setData and the notify methods. Each state method calls resetState first
 * and then hides the views that state does not show. onDestroyView releases the layout's views and
 * detaches the adapter, while the adapter itself outlives the view.
 */
package classifieds.yalla.features.ad.page.statistics.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.adapter.AdapterItemFactory
import classifieds.yalla.shared.adapter.RecyclerAdapter
import classifieds.yalla.shared.conductor.BaseController2
import classifieds.yalla.shared.releaseViews
import classifieds.yalla.shared.resetState
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.translations.data.local.ResourceStorage

class ItemsListController(
    presenter: ItemsListPresenter,
    private val bundle: ItemsListBundle,
    private val resStorage: ResourceStorage
) : BaseController2(presenter, bundle), ItemsListView {

  /**
   * Using either field before onContextAvailable or inflateView has run throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var adapter: RecyclerAdapter
  private lateinit var layout: ItemsListLayout

  override fun hideProgress() {
    layout.resetState()
    layout.emptyView.visibility = View.GONE
    layout.progressView.visibility = View.GONE
    layout.list.visibility = View.VISIBLE
  }

  override fun inflateView(
      inflater: LayoutInflater,
      parent: ViewGroup,
      savedViewState: Bundle?
  ): View {
    return ItemsListLayout(inflater.context, resStorage).also { layout = it }
  }

  override fun notifyDataSetChanged() {
    adapter.notifyDataSetChanged()
  }

  override fun notifyItemChanged(pos: Int, changeState: Int?) {
    // Posting runs the update on a later turn of the list's message queue, not during this call.
    layout.list.post {
      adapter.notifyItemChanged(pos, changeState)
    }
  }

  override fun onBindView(view: View, savedViewState: Bundle?) {
    layout.list.adapter = adapter
    layout.toolbar.title = bundle.title
    layout.toolbar.setOnNavigationClickListener {
      it.hideKeyboard()
      (presenter as ItemsListPresenter).onBackPressed()
    }
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)
    // The factory creates a new InfoTitleSubtitleRenderer for every row it is asked for.
    adapter = RecyclerAdapter(AdapterItemFactory { InfoTitleSubtitleRenderer() })
  }

  override fun onDestroyView(view: View) {
    layout.releaseViews()
    // The adapter is kept and attached again in the next onBindView.
    layout.list.adapter = null
    super.onDestroyView(view)
  }

  override fun onDetach(view: View) {
    super.onDetach(view)
    layout.hideKeyboard()
  }

  override fun setData(items: List<FeedItem>) {
    // Each item must be a TitleSubtitleVm, because the renderer casts its content to that type.
    adapter.setItems(items)
  }

  /**
   * The presenter receives the bundle here, so it can use the title and items this screen was
   * opened with.
   */
  override fun setupPresenter() {
    (presenter as ItemsListPresenter).setBundle(bundle)
  }

  override fun showNetworkErrorMessage() {
    layout.resetState()
    layout.progressView.visibility = View.GONE
    layout.list.visibility = View.GONE
    layout.showNetworkErrorMessage(resStorage.networkErrorMessage())
    // The retry listener is set again each time an error is shown, and it sends a retry to the
    // presenter.
    layout.emptyView.setOnActionClickListener { (presenter as ItemsListPresenter).onRetry() }
  }

  override fun showProgress() {
    layout.resetState()
    layout.emptyView.visibility = View.GONE
    layout.list.visibility = View.GONE
    layout.progressView.visibility = View.VISIBLE
  }

  override fun showUnknownErrorMessage() {
    layout.resetState()
    layout.progressView.visibility = View.GONE
    layout.list.visibility = View.GONE
    layout.showUnknownErrorMessage(resStorage.unknownErrorMessage())
    layout.emptyView.setOnActionClickListener { (presenter as ItemsListPresenter).onRetry() }
  }

}
