/*
 * Base for list screens built on a RecyclerView, an EmptyView and an optional swipe-refresh
 * layout, switching between list, error and no-internet states when its ListView methods are
 * called. onBindView assigns the lateinit views, so it must run before any state method touches
 * them. It also keeps the list and empty view padded above the bottom system inset. It detaches
 * the adapter when only the view goes away. Subclasses supply onRetry, which the empty view's
 * action button calls.
 */
package classifieds.yalla.shared.conductor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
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
import com.bluelinelabs.conductor.ControllerArgs
import com.lalafo.R

abstract class BaseListController<P : BasePresenter<*>>(
        presenter: P,
        args: ControllerArgs?,
        protected val toaster: Toaster
) : MvpController<P>(presenter, args), ListView, GlideController {

    override val glideControllerSupport = ControllerGlideProvider(this)

    init {
        // Added once at construction, so the listener sees every attach of this controller, not
        // just the first.
        addLifecycleListener(TabMenuHidingListener())
    }

    protected lateinit var emptyView: EmptyView
    /**
     * Stays null when the layout has no swipe_refresh_layout, and every use goes through ?. so
     * such layouts still work.
     */
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set
    lateinit var recyclerView: RecyclerView
    private var contentContainer: ViewGroup? = null

    override fun showEmpty() {
        // An empty list turns pull-to-refresh off; hideEmpty turns it back on.
        swipeRefreshLayout?.setEnabled(false)
    }

    override fun hideEmpty() {
        swipeRefreshLayout?.setEnabled(true)
    }

    override fun hideRefreshing() {
        recyclerView.isVisible = true
        emptyView.setVisibleOrGone(false)
    }

    override fun showError() {
        recyclerView.isVisible = false
        emptyView.showError()
        // Each call replaces the previous action listener, so the button always retries through
        // onRetry.
        emptyView.setOnActionClickListener{ onRetry() }
    }

    override fun showContent() {
        recyclerView.isVisible = true
        emptyView.setVisibleOrGone(false)
    }

    override fun hideContent() {
        recyclerView.isVisible = false
        emptyView.showNoInternet()
        emptyView.setOnActionClickListener{ onRetry() }
    }

    override fun showMessage(message: String?) {
        toaster.show(message ?: "")
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        emptyView = view.findViewById(R.id.empty_view)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById(R.id.list)
        contentContainer = view.findViewById(R.id.content_container)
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
        // stack, so the adapter stops holding the old RecyclerView; on full destruction it is
        // skipped.
        if (!isBeingDestroyed) {
            recyclerView.adapter = null
        }
        super.onDestroyView(view)
    }

    override fun resetPagination() {
    }

    abstract fun onRetry()
}
