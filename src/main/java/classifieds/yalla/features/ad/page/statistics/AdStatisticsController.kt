/*
 * Implements the ad statistics screen that the presenter drives: it builds the layout, fills a
 * list from feed items, and switches between progress, list and error states with animated
 * visibility changes. Two adapters are created once a context exists. The metrics adapter is
 * passed into the builder of the main adapter, and onBindView attaches the main adapter to the
 * list. Taps on back, info, upgrade and retry go to the presenter, and setupPresenter hands it
 * this screen's bundle.
 */
package classifieds.yalla.features.ad.page.statistics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.statistics.renderer.AdStatisticsMeasurementRenderer
import classifieds.yalla.features.ad.page.statistics.renderer.AdStatisticsMetricsRendererBuilder
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.filter.models.FilterParamModel
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMeasurementsParamRenderer
import classifieds.yalla.features.profile.efficiency.renderers.ProfileMetricCategoryParamRenderer
import classifieds.yalla.shared.beginDelayedTransition
import classifieds.yalla.shared.endTransitions
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.adapter.RecyclerAdapter
import classifieds.yalla.shared.conductor.BaseController2
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.translations.data.local.ResourceStorage
import kotlinx.coroutines.flow.MutableSharedFlow

class AdStatisticsController(
    presenter: AdStatisticsPresenter,
    private val bundle: AdStatisticsBundle,
    private val resStorage: ResourceStorage
) : BaseController2(
    presenter,
    bundle
), AdStatisticsView, GlideProvider {

    override val glideControllerSupport: GlideControllerSupport = GlideControllerSupport(this)

    /**
     * Built in onContextAvailable and never attached to a view here; it is reached only through
     * the main adapter's renderer builder.
     */
    private lateinit var metricsAdapter: RecyclerAdapter

    private lateinit var adapter: RecyclerAdapter

    private lateinit var layout: AdStatisticsLayout

    override fun hideProgress() {
        // Each state change starts a delayed transition first so that the visibility switches
        // below animate; onDestroyView ends any pending transitions.
        layout.beginDelayedTransition()
        layout.emptyView.visibility = View.GONE
        layout.progressView.visibility = View.GONE
        layout.list.visibility = View.VISIBLE
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = AdStatisticsLayout(inflater.context, resStorage)
        return layout
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun notifyItemChanged(position: Int, payload: Int?) {
        // Deferred with post, so the notification runs on a later turn of the list's UI thread
        // queue instead of inside the current call.
        layout.list.post {
            adapter.notifyItemChanged(position, payload)
        }
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // Inside run, the name adapter refers to the list's own property, so the qualified
        // reference is needed to assign the controller's adapter to it.
        layout.list.run {
            adapter = this@AdStatisticsController.adapter
        }


        layout.toolbar.setOnNavigationClickListener {
            it.hideKeyboard()
            presenter.onBackPressed()
        }

        layout.infoButton.setOnClickListener { presenter.onInfoLinkClick() }

        layout.upgradeBtn.setOnClickListener { presenter.onIncreaseImpressionsClick() }
        // The upgrade button appears only for ads that are not deactivated; for example,
        // isDeactivated set to true sets the button to GONE.
        layout.upgradeBtn.setVisibleOrGone(!bundle.isDeactivated)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        metricsAdapter = RecyclerAdapter(
            AdStatisticsMetricsRendererBuilder(
                presenter.onClearChanges,
                presenter,
                presenter,
                presenter
            )
        )

        // The main adapter receives the metrics adapter, the presenter, this controller and the
        // resource storage, so its renderers can show nested metrics and load images through this
        // GlideProvider.
        adapter = RecyclerAdapter(
            AdStatisticsRendererBuilder(
                metricsAdapter,
                presenter,
                this,
                resStorage
            )
        )
    }

    override fun onDestroyView(view: View) {
        layout.endTransitions()
        // The adapters live in controller fields and outlive the view, so the destroyed list is
        // detached from its adapter before the parent cleanup runs.
        layout.list.adapter = null
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        layout.hideKeyboard()
    }

    override fun setData(items: List<FeedItem>) {
        adapter.setItems(items)
    }

    override fun setToolbarInfoButtonVisibility(visible: Boolean) {
        layout.infoButton.setVisibleOrGone(visible)
    }

    override fun setupPresenter() {
        presenter.bundle = bundle
    }

    override fun showNetworkErrorMessage() {
        layout.beginDelayedTransition()
        layout.progressView.visibility = View.GONE
        layout.list.visibility = View.GONE

        // The list and progress views are hidden, so only the empty view shows the error, and its
        // action button restarts loading through presenter.onRetry.
        layout.showNetworkErrorMessage(resStorage.networkErrorMessage())
        layout.emptyView.setOnActionClickListener { presenter.onRetry() }
    }

    override fun showProgress() {
        layout.beginDelayedTransition()
        layout.emptyView.visibility = View.GONE
        layout.list.visibility = View.GONE
        layout.progressView.visibility = View.VISIBLE
    }

    override fun showUnknownErrorMessage() {
        layout.beginDelayedTransition()
        layout.progressView.visibility = View.GONE
        layout.list.visibility = View.GONE

        layout.showUnknownErrorMessage(resStorage.unknownErrorMessage())
        layout.emptyView.setOnActionClickListener { presenter.onRetry() }
    }
}
