/*
 * Screen controller that lists packages and hands every user action to the presenter.
 * onContextAvailable builds the item adapter and picks the currency. onBindView wires the toolbar,
 * pay button and bottom submit button, then attaches the adapter to the list. The presenter calls
 * back through the view methods to fill the list, update the total, or show one shared empty view
 * in one of three states, each with a retry action.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import adapters.ItemAdapter
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.conductor.UiInactiveOnControllerDetach
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.setVisible
import com.lalafo.R
import formatting.PriceFormatter
import shimmer.Shimmer

class ComplexPurchasePackagesController(private val argsBundle: ComplexPurchaseSelectPackagesBundle,
                                        presenter: ComplexPurchasePackagesPresenter,
                                        private val shimmer: Shimmer,
                                        private val countryManager: CountryManager)
    : BaseController<ComplexPurchasePackagesPresenter, ComplexPurchasePackagesView>(presenter, argsBundle),
        ComplexPurchasePackagesView,
        GlideProvider {

    private lateinit var layout: ComplexPurchasePackagesLayout
    private lateinit var adapter: ItemAdapter<FeedItem>
    /**
     * Set in onContextAvailable from the first entry of the current country's currencies; an empty
     * list throws there.
     */
    private lateinit var currency: String

    override val glideControllerSupport: GlideControllerSupport = GlideControllerSupport(this)

    init {
        addLifecycleListener(UiInactiveOnControllerDetach())
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = ComplexPurchasePackagesLayout(parent.context)

        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.toolbar.apply {
            setTitle(R.string.payment_promotion)
            setNavigationButton(R.drawable.ic_arrow_back)
            setOnNavigationClickListener { onBackClick(it) }
        }

        layout.payBtn.apply {
            setOnClickListener { onPayClick(it) }
        }

        layout.bottomPanel.submitBtn.setOnClickListener { onSubmitClick(it) }

        setupList()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // setupList reads this lateinit adapter, so this must run before onBindView. The delegate
        // gets the presenter for item events and this controller as its GlideProvider.
        adapter = ItemAdapter(PackagesAdapterDelegate(shimmer, presenter, this, presenter.packageSource()))

        currency = countryManager.currentCountryCurrencies[0]
    }

    override fun showPackages(packages: List<FeedItem>) {
        adapter.set(packages)
    }

    /**
     * The empty view is shared by three states, so each one sets every field. Clearing the message
     * removes text left over from the network-error state.
     */
    override fun showEmpty() {
        layout.emptyView.title = resources?.getString(R.string.payment_empty_packages_message)
        layout.emptyView.message = null
        layout.emptyView.setIcon(R.drawable.error_rocket)
        layout.emptyView.setActionButtonText(resources?.getString(R.string.all_retry))
        layout.emptyView.setOnActionClickListener { presenter.onRetry() }

        layout.emptyView.setVisible(true)
    }

    override fun hideEmpty() {
        layout.emptyView.setVisible(false)
    }

    override fun showNetworkError() {
        layout.emptyView.title = resources?.getString(R.string.all_no_internet_connection)
        layout.emptyView.message = resources?.getString(R.string.error_internet_connection)
        layout.emptyView.setIcon(R.drawable.no_connection)
        layout.emptyView.setActionButtonText(resources?.getString(R.string.all_retry))
        layout.emptyView.setOnActionClickListener { presenter.onRetry() }

        layout.emptyView.setVisible(true)
    }

    override fun showUnexpectedError() {
        layout.emptyView.title = resources?.getString(R.string.all_Ooops)
        layout.emptyView.message = resources?.getString(R.string.all_error_something_happened)
        layout.emptyView.setIcon(R.drawable.no_result)
        layout.emptyView.setActionButtonText(resources?.getString(R.string.all_retry))
        layout.emptyView.setOnActionClickListener { presenter.onRetry() }

        layout.emptyView.setVisible(true)
    }

    /**
     * Both buttons are enabled only when at least one ad is counted. For example, adsCount 0
     * disables them even if sum is positive. The formatted sum plus the currency goes into the
     * adsCount label.
     */
    override fun updateTotal(sum: Float, adsCount: Int) {
        val available = adsCount > 0

        layout.payBtn.isEnabled = available
        layout.bottomPanel.submitBtn.isEnabled = available

        val text = "${PriceFormatter.format(sum)} $currency"
        layout.bottomPanel.adsCount.text = text
    }

    override fun setupPresenter() {
        presenter.initialize(argsBundle)
    }

    override fun onDestroyView(view: View) {
        // When only the view goes away but the controller stays, detach the adapter so the dropped
        // RecyclerView is no longer attached to it.
        if (!isBeingDestroyed) {
            layout.list.adapter = null
        }

        // Stopped on every view teardown, whether or not the controller itself is being destroyed.
        shimmer.stop()
        super.onDestroyView(view)
    }

    private fun setupList() {
        // Turns off predictive item animations for this list.
        val layoutManager = object : LinearLayoutManager(layout.context) {
            override fun supportsPredictiveItemAnimations() = false
        }
        layout.list.setHasFixedSize(true)
        layout.list.layoutManager = layoutManager
        layout.list.adapter = adapter
    }

    private fun onBackClick(view: View) {
        presenter.onBackPressed()
    }

    /**
     * The pay button and the bottom submit button both call the same presenter.onSubmit.
     */
    private fun onPayClick(view: View) {
        presenter.onSubmit()
    }

    private fun onSubmitClick(view: View) {
        presenter.onSubmit()
    }
}
