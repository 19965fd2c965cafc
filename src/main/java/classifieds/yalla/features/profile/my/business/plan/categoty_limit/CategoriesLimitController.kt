/*
 * Runs the categories-limit screen: it builds a CategoriesLimitLayout, fills its vertical list and
 * horizontal tab strip through two item adapters, and sends back, toolbar and submit clicks to the
 * presenter. The presenter is set up with the bundle and drives the screen back through the view
 * methods that replace list contents, update one item, change the button text and switch between
 * progress and content. The adapters are created once the context is available and are attached to
 * the RecyclerViews only while a view is bound, so onBindView needs onContextAvailable to have run
 * first.
 */
package classifieds.yalla.features.profile.my.business.plan.categoty_limit

import adapter.DefaultItemProvider
import adapter.ItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.feed.FeedItem
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider

class CategoriesLimitController(
        private val bundle: CategoriesLimitBundle,
        presenter: CategoriesLimitPresenter,
        private val phoneValidator: PhoneValidator,
        private val feedUiDataHolder: FeedUiDataHolder
) : BaseController<CategoriesLimitPresenter, CategoriesLimitView>(presenter), CategoriesLimitView, GlideProvider {
    /**
     * Assigned in inflateView; every view callback below reads it, so none of them may run before
     * inflation.
     */
    private lateinit var layout: CategoriesLimitLayout
    private lateinit var adapter: ItemAdapter<FeedItem>
    private lateinit var tabAdapter: ItemAdapter<FeedItem>
    private val glideSupport = GlideControllerSupport(this)

    override val glideControllerSupport get() = glideSupport

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = CategoriesLimitLayout(parent.context)
        return layout
    }

    override fun setButtonText(text: String) {
        layout.buttonPanel.button.text = text
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.list.clipToPadding = false
        layout.list.adapter = adapter
        ViewUtils.requestInsets(view)
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(layout))
        layout.tabList.adapter = tabAdapter
        layout.toolbar.setOnNavigationClickListener { presenter.onBackPressed() }
        layout.buttonPanel.button.setOnClickListener { presenter.submit() }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        val viewEvents = presenter.feedSubject()
        // Visible height of the list without its bottom padding
        val swipeHeight = { layout.list.measuredHeight - layout.list.paddingBottom }
        // The height is passed as a lambda, so the list's size is read when the provider calls it
        // after measurement, not here, where the layout may not be inflated yet.
        adapter = ItemAdapter(CategoriesItemProvider(viewEvents, presenter, phoneValidator, feedUiDataHolder, presenter, this, swipeHeight))
        tabAdapter = ItemAdapter(DefaultItemProvider { CategoryTabItem(presenter) })
    }

    override fun onDestroyView(view: View) {
        ViewUtils.releaseView(layout)
        // Only detaches the adapters; they stay with the controller and are reattached in the next
        // onBindView.
        layout.tabList.adapter = null
        layout.list.adapter = null
        super.onDestroyView(view)
    }

    override fun showTabs(tabs: List<FeedItem>) {
        tabAdapter.set(tabs)
    }

    override fun setupPresenter() {
        presenter.setup(bundle)
    }

    override fun showCategories(categories: List<FeedItem>) {
        adapter.set(categories)
    }

    override fun notifyItemChanged(position: Int, payload: Int?) {
        // Posting puts the notification on the list's message queue, so it runs after any layout
        // pass in progress rather than inside it.
        layout.list.post { adapter.notifyItemChanged(position, payload) }
    }

    override fun showProgress() {
        ViewUtils.clearAnimations(layout)
        layout.list.visibility = View.GONE
        layout.progressBar.visibility = View.VISIBLE
        layout.buttonPanel.visibility = View.GONE
    }

    override fun hideProgress() {
        ViewUtils.clearAnimations(layout)
        layout.progressBar.visibility = View.GONE
        layout.list.visibility = View.VISIBLE
        layout.buttonPanel.visibility = View.VISIBLE
    }

    private class InsetsListener(private val layout: CategoriesLimitLayout) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The top inset pads the whole layout so the toolbar starts below the status bar,
            // while the bottom inset pads only the button panel so its content clears the
            // navigation bar; the insets are returned unconsumed.
            layout.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            layout.buttonPanel.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
