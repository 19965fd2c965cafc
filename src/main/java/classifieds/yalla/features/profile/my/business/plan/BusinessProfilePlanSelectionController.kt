/*
 * Drives the business-profile plan selection screen and carries out view commands from its
 * presenter. It switches between progress, empty and list states, pushes item lists into a
 * RecyclerView adapter, and shows or hides a push-callback button with a tooltip. The adapter is
 * built in onContextAvailable before any view exists, so its renderer builder reads the list
 * height later through a lambda. onBindView wires the toolbar, list, tooltip scroll tracking and
 * button listeners, and onDestroyView undoes this.
 */
package classifieds.yalla.features.profile.my.business.plan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.payment.dpf.v2.widget.BusinessProfilePlanSelectionLayout
import classifieds.yalla.features.payment.ppv.widget.TooltipHelper
import classifieds.yalla.features.payment.ppv.widget.LoyaltyWidgets
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.releaseView
import classifieds.yalla.shared.adapter.ItemAdapter
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.conductor.PresenterController
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportOnNextTick
import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import drawables.DrawableIds
import com.lalafo.R.string as StringIds
import toast.Toaster

class BusinessProfilePlanSelectionController(
    private val bundle: BusinessProfilePlanSelectionBundle,
    private val phoneValidator: PhoneValidator,
    private val toaster: Toaster,
    private val resStorage: ResStorage,
    presenter: BusinessProfilePlanSelectionPresenter
) : PresenterController<BusinessProfilePlanSelectionLayout, BusinessProfilePlanSelectionPresenter>(presenter, bundle), SuggestionsView {
    /**
     * Assigned only in inflateView, so every view command before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layout: BusinessProfilePlanSelectionLayout

    /**
     * Created in onContextAvailable, which must run before onBindView attaches it to the list and
     * before setItems is called.
     */
    private lateinit var adapter: ItemAdapter
    /**
     * Lives as long as the controller, across view recreations; it is attached to each new button
     * in onBindView and detached in onDestroyView.
     */
    private val tooltipHelper = TooltipHelper()
    override fun setItems(data: List<Any>) {
        adapter.set(data)
    }

    override fun showError(message: String) {
        toaster.show(message)
    }

    override fun showEmpty() {
        layout.hideKeyboard()
        // The empty state comes from showEmptyState rather than emptyView, which is hidden here
        // together with the progress view.
        layout.emptyView.isVisible = false
        layout.progressView.isVisible = false
        layout.showEmptyState()
    }

    override fun hideProgress() {
        layout.hideKeyboard()
        layout.emptyView.isVisible = false
        layout.progressView.isVisible = false
        layout.list.isVisible = true
    }

    override fun showProgress() {
        layout.hideKeyboard()
        layout.emptyView.isVisible = false
        layout.list.isVisible = false
        layout.progressView.isVisible = true
    }

    override fun setPushCallbackVisible(isVisible: Boolean) {
        layout.setPushCallbackButtonVisibility(isVisible)
        // The helper tracks pushCallbackButton, so it is refreshed whenever that button's
        // visibility changes.
        tooltipHelper.refresh()
    }

    override fun setPushCallbackTooltipVisible(isVisible: Boolean) {
        layout.setPushCallbackButtonTooltipVisibility(isVisible)
    }

    override fun notifyItemChanged(position: Int, payload: Int?) {
        // Posting defers the notification to a later pass of the list's message queue instead of
        // running it inside the caller's current frame.
        layout.list.post { adapter.notifyItemChanged(position, payload) }
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedViewState: Bundle?
    ): View {
        layout = BusinessProfilePlanSelectionLayout(parent.context, resStorage)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.toolbar.apply {
            title = resStorage.getString(StringIds.ppv__upgrade_profile)
            setNavigationButton(DrawableIds.ic_back_arrow)
            setOnNavigationClickListener {
                presenter.onBackPressed()
            }
        }

        layout.list.adapter = adapter
        tooltipHelper.attachView(layout.pushCallbackButton)
        // Registering as a scroll listener lets the helper react to the list being scrolled.
        layout.list.addOnScrollListener(tooltipHelper)
        layout.setPushCallbackButtonTooltipListener {
            presenter.onPushCallbackTooltipClick()
        }
        layout.setOnPushCallbackButtonListener {
            // The target is the last adapter item; with an empty adapter this is -1.
            val pos = adapter.itemCount - 1
            val holder = layout.list.findViewHolderForLayoutPosition(pos)
            // Skip scrolling when the last holder is no longer bound to the adapter
            if (holder == null || holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                try {
                    layout.list.smoothScrollToPosition(pos)
                } catch (e: IllegalArgumentException) {
                    // A rejected scroll position is reported on the next tick instead of crashing,
                    // and the presenter is still notified below.
                    reportOnNextTick(e, RxCrimeScene.capture())
                }
            }
            presenter.onPushCallbackButtonClick()
        }
        layout.loyaltyView.setContent {
            AppTheme {
                LoyaltyWidgets()
            }
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The height lambda reads layout lazily, so calling it before inflateView would throw. A
        // list measured at 1200 px with 200 px bottom padding gives 1000.
        adapter = ItemAdapter(
            BusinessProfilePlanSelectionRendererBuilder(
                presenter.getRendererConfig(),
                presenter.getRendererState(),
                presenter,
                presenter,
                presenter,
                phoneValidator,
                { layout.list.measuredHeight - layout.list.paddingBottom },
                presenter,
                resStorage
            )
        )
    }

    override fun onDestroyView(view: View) {
        layout.releaseView()
        // Clearing the adapter leaves the list holding no reference to it, since the adapter
        // outlives the view.
        layout.list.adapter = null
        tooltipHelper.attachView(null)

        super.onDestroyView(view)
    }

    override fun setupPresenter() {
        // Gives the presenter the screen's input bundle.
        presenter.setBundle(bundle)
    }
}
