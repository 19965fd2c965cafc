/*
 * Hosts the business profile plan selection screen: it builds the layout, connects the list
 * adapter to the presenter's flows and listeners, and switches between progress, list and empty or
 * loyalty states as the presenter calls the view methods. The adapter is created in
 * onContextAvailable and attached to the list in onBindView. onDestroyView detaches both the
 * adapter and the floating push callback button so they can be reused on the next bind. Clicking
 * that button scrolls toward the last list item and then notifies the presenter.
 */
package classifieds.yalla.features.profile.my.business.plan

import classifieds.yalla.features.payment.ppv.widget.LoyaltyForBusinessUI
import common.model.Identifiable
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.payment.dpf.v2.widget.BusinessProfilePlanSelectionLayout
import classifieds.yalla.features.payment.ppv.widget.FabScrollListener
import classifieds.yalla.shared.animateTransition
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.endTransitions
import app.resources2.DrawableIds
import app.renderer.FeedItemAdapter
import app.resources4.StringResources
import toast.Toaster

class BusinessProfilePlanController(
    private val bundle: BusinessProfilePlanSelectionBundle,
    private val phoneValidator: PhoneValidator,
    private val toaster: Toaster,
    private val resStorage: LocalizedResources,
    presenter: BusinessProfilePlanSelectionPresenter,
) : MvpController<BusinessProfilePlanSelectionPresenter>(
    presenter, bundle
), BusinessProfilePlanView {
    /**
     * Assigned in inflateView; any view method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layout: BusinessProfilePlanSelectionLayout
    /**
     * Assigned in onContextAvailable and kept across view recreations, unlike the layout.
     */
    private lateinit var adapter: FeedItemAdapter
    /**
     * A single instance lives as long as the controller; its button is set on bind and cleared on
     * destroy.
     */
    private val pushCallbackScrollListener = FabScrollListener()

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = BusinessProfilePlanSelectionLayout(parent.context, resStorage)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        with(layout) {
            toolbar.apply {
                setTitle(resStorage.getString(StringResources.ppv__upgrade_profile))
                setNavigationButton(DrawableIds.ic_back_arrow)
                setOnNavigationClickListener(::handleBackClick)
            }
            // Relies on onContextAvailable having already built the adapter.
            list.adapter = adapter
            pushCallbackScrollListener.apply {
                setFab(pushCallbackButton)
            }
            layout.list.addOnScrollListener(pushCallbackScrollListener)
            setPushCallbackButtonTooltipListener(::handleTooltipClick)
            setOnPushCallbackButtonListener(::handlePushCallbackClick)
            loyaltyView.setContent {
                LoyaltyForBusinessUI()
            }
        }
    }

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The presenter is passed four times because it serves as the header, plan, callback and
        // contact listener. Its planFlow and actionFlow become the adapter's paramsChanges and
        // phoneChanges.
        adapter = FeedItemAdapter(
            BusinessProfilePlanAdapter(
                presenter.planFlow,
                presenter.actionFlow,
                presenter,
                presenter,
                presenter,
                phoneValidator,
                ::computeListHeight,
                presenter,
                resStorage
            )
        )
    }

    override fun onDestroyView(view: View) {
        // Running transitions are ended before the adapter is detached from the list.
        layout.endTransitions()
        layout.apply {
            // Clearing the adapter stops the discarded list from holding onto the longer-lived
            // adapter.
            list.adapter = null
            pushCallbackScrollListener.setFab(null)
        }
        super.onDestroyView(view)
    }

    override fun showProgress() {
        with(layout) {
            animateTransition()
            emptyView.isVisible = false
            list.isVisible = false
            progressView.isVisible = true
        }
    }

    /**
     * Unlike hideProgress, this leaves list visibility unchanged and shows the loyalty view
     * instead.
     */
    override fun showEmptyState() {
        with(layout) {
            animateTransition()
            emptyView.isVisible = false
            progressView.isVisible = false
            showLoyaltyView()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun showPlans(data: List<*>) {
        // The cast is unchecked, so callers must pass only Identifiable items, which
        // getItemViewType then maps to view types.
        adapter.set(data as List<Identifiable>)
    }

    override fun showError(message: String) {
        toaster.e(message)
    }

    override fun hideProgress() {
        with(layout) {
            animateTransition()
            emptyView.isVisible = false
            progressView.isVisible = false
            list.isVisible = true
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        layout.apply {
            // The refreshing flag directly sets button visibility, and then the scroll listener
            // re-evaluates it.
            setPushCallbackButtonVisibility(refreshing)
            pushCallbackScrollListener.refreshFabVisibility()
        }
    }

    override fun notifyItemChanged(position: Int, payload: Int?) {
        // Posting defers the notification to the list's UI queue instead of running it inside the
        // current call.
        layout.list.post {
            adapter.notifyItemChanged(position, payload)
        }

    }

    override fun setButtonEnabled(enabled: Boolean) {
        // The enabled flag controls tooltip visibility only.
        layout.setPushCallbackButtonTooltipVisibility(enabled)
    }

    override fun onBackPressed(): Boolean = presenter.onBackPressed()

    private fun computeListHeight(): Int = with(layout) {
        // Example: a measured height of 1200 with bottom padding 200 gives 1000.
        list.measuredHeight - list.paddingBottom
    }

    /**
     * The toolbar back arrow and the system back press lead to the same presenter call.
     */
    private fun handleBackClick(view: View) = presenter.onBackPressed()

    private fun handleTooltipClick(view: View) = presenter.onPushCallbackButtonTooltipClick()

    private fun handlePushCallbackClick(view: View) {
        with(layout) {
            // With an empty adapter this is -1. Any IllegalArgumentException from the scroll is
            // reported below, and the click still reaches the presenter.
            val lastPosition = adapter.itemCount - 1
            val viewHolder = list.findViewHolderForLayoutPosition(lastPosition)
            // Scrolling is skipped only while the last item's holder is no longer bound to the adapter.
            if (viewHolder == null || viewHolder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                try {
                    list.smoothScrollToPosition(lastPosition)
                } catch (e: IllegalArgumentException) {
                    RxErrorReporter.recordException2(e, RxCrimeScene.create())
                }
            }
            // Runs whether or not the scroll happened.
            presenter.onPushCallbackButtonClick()
        }
    }
}
