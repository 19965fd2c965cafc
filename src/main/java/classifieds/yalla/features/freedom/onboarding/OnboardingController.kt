/*
 * Shows a paged onboarding screen and relays the user's actions to OnboardingPresenter, which
 * drives the screen back through the OnboardingView methods (setPages, setPage, setButtonText,
 * setSkipVisible, resetToolbar). Order matters: the adapter is built in onContextAvailable and the
 * layout in inflateView. onBindView wires the listeners, so setPages only works once both
 * late-initialised fields exist. Page swipes flow from the ViewPager2 callback to the indicator,
 * then the adapter, then the presenter.
 */
package classifieds.yalla.features.freedom.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import adapter.DefaultItemProvider
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.freedom.onboarding.widget.OnboardingContainerView
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.navigation.bundles.TabMenuBundle

class OnboardingController(
    bundle: TabMenuBundle,
    presenter: OnboardingPresenter,
    private val feedUiDataHolder: FeedUiDataHolder
) : BaseController<OnboardingPresenter, OnboardingView>(presenter, bundle), OnboardingView, GlideProvider {

    override val glideControllerSupport: GlideControllerSupport = GlideControllerSupport(this)

    /**
     * The constructor parameter is not a property, so it is kept here for presenter.initialize and
     * onSkipPressed.
     */
    private val menuBundle = bundle
    /**
     * Created in onContextAvailable; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: OnboardingPagerAdapter
    private lateinit var layout: OnboardingContainerView

    /**
     * Scrolls with animation; the registered page callback then updates the indicator, adapter and
     * presenter.
     */
    override fun setPage(page: Int) = layout.viewPager.setCurrentItem(page, true)
    override fun resetToolbar() = layout.toolbar.reset()
    override fun setSkipVisible(visible: Boolean) {
        layout.skipBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Loads the items and then attaches the adapter, so the pager builds its pages from the filled
     * list.
     */
    override fun setPages(items: MutableList<OnboardingPageModel>) {
        adapter.set(items)

        with(layout.pageIndicator) {
            // The indicator starts at 0 even if the pager is then moved to the adapter's saved
            // position.
            setCurrentPage(0)
            setCircleSize(16f)
        }

        // Qualified so that ViewPager2's own adapter property does not shadow the controller's
        with(layout.viewPager) {
            setAdapter(this@OnboardingController.adapter)
            // Jumps without animation to the adapter's currentPosition, so a restored screen
            // reopens on its last page.
            setCurrentItem(this@OnboardingController.adapter.currentPosition, false)
        }
    }

    override fun setButtonText(buttonText: Int) = layout.button.setText(buttonText)

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        layout = OnboardingContainerView(container.context)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        with(layout) {
            toolbar.setOnNavigationClickListener(::onNavigationClick)
            skipBtn.setOnClickListener(::onSkipClick)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // NO_POSITION is -1, which would be an invalid index for the indicator and
                    // adapter.
                    if (position == RecyclerView.NO_POSITION) return
                    layout.pageIndicator.setCurrentPage(position)
                    adapter.onPageSelected(position)
                    presenter.onPageChanged(position)
                }
            })

            button.setOnClickListener(::onButtonClick)
            pageIndicator.setViewPager(viewPager)
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // Each delegate gets the shared feed data holder and this controller.
        adapter = OnboardingPagerAdapter(
            DefaultItemProvider { OnboardingAdapterDelegate(feedUiDataHolder, this) }
        )
    }

    override fun setupPresenter() {
        // The presenter receives the same bundle the skip action later passes on.
        presenter.initialize(menuBundle)
    }

    private fun onNavigationClick(view: View) = presenter.onBackPressed()
    private fun onSkipClick(view: View) = presenter.onSkipPressed(menuBundle)
    private fun onButtonClick(view: View) = presenter.onNextPressed()
}
