/*
 * Shows a list of payment packages with toolbar, progress, empty and error states, and sends every
 * user action to PaymentPackagesPresenter. The controller creates its adapter in
 * onContextAvailable. It builds the layout in inflateView and wires the list and skip button in
 * onBindView. setupList relies on the adapter already existing when the view is bound. The
 * presenter receives the argument bundle through setupPresenter and drives the screen through the
 * PaymentPackagesView methods.
 */
package classifieds.yalla.features.payment.packages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import paymentpackages.PackageItemBinder
import paymentpackages.PaymentPackagesPresenter
import paymentpackages.PaymentPackagesView
import classifieds.yalla.features.payment.dpf.v2.DefaultPaidFeatureBundle
import classifieds.yalla.model3.payment.Package
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.widget.SpacingItemDecoration
import com.lalafo.R
import adapters.PackagesAdapter

class PaymentPackagesController(private val bundle: DefaultPaidFeatureBundle, presenter: PaymentPackagesPresenter)
    : BaseController<PaymentPackagesPresenter, PaymentPackagesView>(presenter, bundle), PaymentPackagesView, GlideProvider {

    private lateinit var layout: PaymentPackagesLayout
    private val glideSupport = GlideControllerSupport(this)
    /**
     * Created once the context exists and kept for the controller's lifetime, across view
     * recreations.
     */
    private lateinit var adapter: PackagesAdapter<Package>

    private fun onSkipClicked(view: View) {
        presenter.onSkipClick()
    }

    private fun setupList() {
        val context = layout.context
        // Predictive item animations are turned off for this list.
        val layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
        layout.list.apply {
            // Item changes do not alter the RecyclerView's own size, so adapter updates need not
            // relayout the parent.
            setHasFixedSize(true)
            addItemDecoration(
                SpacingItemDecoration(
                    layout.context.resources.getDimensionPixelSize(
                        R.dimen.dimen16dp
                    )
                )
            )
            setLayoutManager(layoutManager)
            setAdapter(this@PaymentPackagesController.adapter)
        }
    }

    private fun onBackClicked(view: View) {
        presenter.onBackPressed()
    }

    private fun onErrorRetryClicked(view: View) {
        presenter.onRetry()
    }

    private fun onRetryClicked(view: View) {
        presenter.onRetry()
    }

    override fun showSkipButton() {
        layout.skipBtn.visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        // The empty view may be absent from the layout, so the call is skipped then.
        layout.emptyView?.run { setVisible(false) }
    }

    override fun showPackages(products: List<Package>) {
        adapter.set(products)
    }

    override fun showError(s: String?) {
        layout.showEmptyMessage(s)
        // Error and empty states both retry through presenter.onRetry. They differ only in which
        // layout method shows the text.
        layout.emptyView?.setOnActionClickListener(::onErrorRetryClicked)
    }

    override fun showEmptyMessage(s: String?) {
        layout.showEmptyTitle(s)
        layout.emptyView?.setOnActionClickListener(::onRetryClicked)
    }

    override val glideControllerSupport: GlideControllerSupport
        get() = glideSupport

    override fun hideProgress() {
        layout.progressBar.setVisible(false)
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedViewState: Bundle?
    ): View {
        val context = parent.context
        layout = PaymentPackagesLayout(context)
        return layout
    }

    override fun setupToolbar() {
        // The navigation button and its listener are installed only once; later calls just make
        // the existing button visible again.
        if (!layout.toolbar.hasNavigationButton()) {
            layout.toolbar.setNavigationButton(R.drawable.ic_arrow_back)
            layout.toolbar.setOnNavigationClickListener { onBackClicked(it) }
        } else {
            layout.toolbar.showNavigationButton()
        }
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.skipBtn.setOnClickListener { onSkipClicked(it) }
        setupList()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The item binder receives the presenter for item actions and this controller as the Glide
        // provider.
        val provider = PackageItemBinder(presenter, this)
        adapter = PackagesAdapter(provider)
    }

    override fun onDestroyView(view: View) {
        // When only the view is torn down and the controller survives, the adapter is detached so
        // the long-lived adapter no longer references the old RecyclerView.
        if (!this.isBeingDestroyed) {
            layout.list.adapter = null
        }
        super.onDestroyView(view)
    }

    override fun setupPresenter() {
        // The bundle reaches the presenter here; the controller does not read its fields itself.
        presenter.setBundle(bundle)
    }

    override fun showProgress() {
        layout.progressBar.setVisible(true)
    }
}
