/*
 * Base for list screens built on an EpoxyRecyclerView, an EmptyView, an optional swipe-refresh
 * layout and a toaster, switching between list, error and no-internet states when its ListView
 * methods are called. onBindView assigns the lateinit views, so it must run before any state
 * method touches them. It keeps the list and empty view padded above the bottom system inset. It
 * clears the list when only the view is destroyed. Subclasses supply onRetry, which the empty
 * view's action button calls.
 */
package classifieds.yalla.shared.conductor

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import toast.Toaster
import classifieds.yalla.shared.getPaddingRect
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setPaddingWithOffsets
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.glide.ControllerGlideProvider
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.widget.SwipeRefreshLayout
import classifieds.yalla.shared.widgets.EmptyView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bluelinelabs.conductor.ControllerArgs
import com.lalafo.R

abstract class EpoxyListController(
    presenter: BasePresenter<*>,
    args: ControllerArgs?,
    private val toaster: Toaster
) : MvpController<BasePresenter<*>>(presenter, args), ListView, GlideController {

    override val glideControllerSupport = ControllerGlideProvider(this)

    init {
        addLifecycleListener(TabMenuHidingListener())
    }

    protected lateinit var emptyView: EmptyView
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set
    lateinit var recyclerView: EpoxyRecyclerView

    override fun showLoading() {
        // takeIf skips the call when a refresh is already showing, and ?. skips it when the layout
        // has no swipe-refresh view.
        swipeRefreshLayout?.takeIf { !it.isRefreshing }?.setRefreshing(true)
    }

    override fun showRetry() {}

    override fun showEmpty() {
        // An empty list turns pull-to-refresh off; hideEmpty turns it back on.
        swipeRefreshLayout?.setEnabled(false)
    }

    override fun hideEmpty() {
        swipeRefreshLayout?.setEnabled(true)
    }

    override fun resetPagination() {}

    override fun showRefreshing() {
        swipeRefreshLayout?.takeIf { it.isRefreshing }?.setRefreshing(false)
    }

    override fun hideRefreshing() {
        swipeRefreshLayout?.takeIf { it.isRefreshing }?.setRefreshing(false)
        recyclerView.isVisible = true
        emptyView.setVisibleOrGone(false)
    }

    override fun hideProgress() {
        // Hides whatever the toaster is currently showing.
        toaster.hide()
    }

    override fun showError() {
        recyclerView.isVisible = false
        emptyView.showError()
        // Replaces any earlier action listener, so the button retries through onRetry.
        emptyView.setOnActionClickListener { onRetry() }
    }

    override fun showContent() {
        recyclerView.isVisible = true
        emptyView.setVisibleOrGone(false)
    }

    override fun hideContent() {
        recyclerView.isVisible = false
        emptyView.showNoInternet()
        emptyView.setOnActionClickListener { onRetry() }
    }

    override fun showMessage(message: String?) {
        toaster.show(message ?: "")
    }

    override fun showInfoMessage(message: String?) {
        // A null message shows nothing, whereas showMessage still calls the toaster.
        message?.let { toaster.showInfo(it) }
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        emptyView = view.findViewById(R.id.empty_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.list)
        emptyView.setBackgroundCompat(null)

        // Lets items scroll through the bottom padding instead of being clipped at it.
        recyclerView.clipToPadding = false
        // Captured once, so each insets pass starts from these base paddings rather than from
        // padding left by an earlier pass.
        val recyclerViewPaddings = recyclerView.getPaddingRect()
        val emptyViewPaddings = emptyView.getPaddingRect()

        view.requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            recyclerView.setPaddingWithOffsets(recyclerViewPaddings, bottom = insets.systemWindowInsetBottom)
            emptyView.setPaddingWithOffsets(emptyViewPaddings, bottom = insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onDestroyView(view: View) {
        // Runs only when the view is destroyed while the controller lives on, as on the back
        // stack, so the list drops its content until a new view is bound.
        if (!isBeingDestroyed) {
            recyclerView.clear()
        }
        super.onDestroyView(view)
    }

    abstract fun onRetry()

}
