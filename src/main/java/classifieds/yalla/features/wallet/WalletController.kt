/*
 * Shows the wallet screen as a view driven by its presenter, with a collapsing header or a Compose
 * balances block on top, a list of wallet items and a pay panel with an auto-refill switch at the
 * bottom. The list adapter is created in onContextAvailable, views are looked up in inflateView,
 * and onBindView wires header, list and panel in that order, so the adapter must exist before
 * binding. The presenter pushes data through the WalletView methods. User taps go back to the
 * presenter, most of them after the keyboard is hidden.
 */
package classifieds.yalla.features.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.wallet.auto_topup.widgets.balancesUI
import classifieds.yalla.features.wallet.entity.Price
import classifieds.yalla.features.wallet.render.WalletRenderer
import classifieds.yalla.features.wallet.view.WalletHeader
import classifieds.yalla.shared.buttonSize
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.adapter.ItemAdapter
import classifieds.yalla.shared.adapter.SpacingItemDecoration
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.conductor.BaseController2
import classifieds.yalla.shared.widgets.SubmitButtonWithRefillPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import classifieds.yalla.translations.data.local.ResourceStorage
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.abs
import com.lalafo.R

class WalletController(
    private val bundle: WalletBundle,
    presenter: WalletPresenter,
    private val resStorage: ResourceStorage
) : BaseController2<WalletPresenter, WalletView>(presenter, bundle), WalletView {

    /**
     * The base class holds the presenter under its own generic type, so this getter casts it to
     * reach the wallet-specific calls.
     */
    private val walletPresenter: WalletPresenter
        get() = presenter as WalletPresenter

    private lateinit var toolbar: Toolbar
    private lateinit var settingsButton: ToolbarButton
    private lateinit var walletHeader: WalletHeader
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var content: View
    private lateinit var adapter: ItemAdapter
    private lateinit var recyclerListView: RecyclerView
    private lateinit var replenishPanel: SubmitButtonWithRefillPanelView
    private lateinit var composeBalances: ComposeView

    override fun setupPresenter() {
        walletPresenter.setBundle(bundle)
    }

    /**
     * Listeners are set again on every call, replacing the previous ones, and only after the panel
     * state and error text are applied.
     */
    override fun bindReplenishPanel(refillShowing: Boolean, refillChecked: Boolean, refillErrorText: CharSequence) {
        replenishPanel.refillBlock.tvSubTitle.text = refillErrorText
        replenishPanel.updateRefillPanel(refillShowing, refillChecked)

        replenishPanel.refillHeader.setOnClickListener { onRefillHeaderClick(it) }
        replenishPanel.refillBlock.infoImage.setOnClickListener { onInfoImageClick(it) }
        replenishPanel.refillBlock.switch.setOnCheckedChangeListener { _, isChecked -> onRefillSwitchChanged(isChecked) }
    }

    override fun scrollToPosition(position: Int) {
        // Returns silently if the list has no LinearLayoutManager yet; post defers the jump until
        // pending layout passes have run.
        val layoutManager = recyclerListView.layoutManager as? LinearLayoutManager ?: return
        recyclerListView.post {
            layoutManager.scrollToPosition(position)
        }
    }

    override fun scrollRecyclerDelayed() {
        // Waits 200 ms, then scrolls the list down by 70 dp.
        recyclerListView.postDelayed({ smoothScrollListDown() }, 200)
    }

    override fun hideKeyboard() {
        hideKeyboard(recyclerListView)
    }

    override fun setBalancesVisible(visible: Boolean) {
        // Only one of the two balance views is shown at a time: the classic header when false, the
        // Compose block when true.
        setVisible(walletHeader, visible.not())
        setVisible(composeBalances, visible)
    }

    override fun setSettingsBadgeVisible(visible: Boolean) {
        settingsButton.setBadgeVisibility(visible)
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.controller_wallet_multiple, parent, false)

        toolbar = view.findViewById(R.id.wallet_toolbar)
        // The settings button is built in code rather than inflated, and is square at the size
        // given by buttonSize; setupHeader attaches it to the toolbar.
        val button = ToolbarButton(view.context)
        val size = buttonSize(button)
        button.layoutParams = ViewGroup.LayoutParams(size, size)
        button.setIcon(R.drawable.ic_settings)
        settingsButton = button
        composeBalances = view.findViewById(R.id.compose_balances)
        walletHeader = view.findViewById(R.id.wallet_header)
        content = view.findViewById(R.id.content)
        collapsingToolbarLayout = view.findViewById(R.id.collapsing_toolbar_layout)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        replenishPanel = view.findViewById(R.id.submit_panel)
        recyclerListView = view.findViewById(R.id.recyclerView)

        return view
    }

    override fun showBalance(price: Price) {
        walletHeader.balance = price.formattedPrice
        walletHeader.currency = price.currency.name
        // A new balance can change the header's measured height, so the collapsed minimum height
        // is measured again after the next layout.
        syncCollapsingMinHeight()
    }

    override fun notifyItemChanged(position: Int, payload: Any) {
        adapter.notifyItemChanged(position, payload)
    }

    override fun onApplyWindowTheme() {
        super.onApplyWindowTheme()
        // Resizes the window when the keyboard opens, so the bottom panel and list stay above it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun setData(data: List<*>) {
        adapter.set(data)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        setupHeader()
        setupRecycler()
        setupReplenishPanel()

        syncCollapsingMinHeight()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Created here so that setupRecycler and setData find it initialised; touching it earlier
        // throws because the field is lateinit.
        adapter = ItemAdapter(WalletRenderer(presenter as WalletContract, resStorage))
    }

    private fun smoothScrollListDown() {
        recyclerListView.smoothScrollBy(0, dp(70))
    }

    private fun setupHeader() {
        toolbar.title = resStorage.getString(R.string.all_wallet)
        toolbar.setNavigationButton(R.drawable.ic_arrow_back)
        toolbar.setOnNavigationClickListener { onNavigationClick(it) }
        toolbar.addButton(settingsButton)
        settingsButton.setOnClickListener { onSettingsClick(it) }

        composeBalances.setContent {
            AppTheme {
                // Collecting the presenter's state flow here recomposes the balances block
                // whenever the presenter emits a new state.
                val walletUiState by walletPresenter.uiState.collectAsState()

                balancesUI(
                    type = walletUiState.type,
                    loyaltyPoints = walletUiState.loyaltyPoints,
                    accountBalance = walletUiState.accountBalance,
                    leftDays = walletUiState.leftDays,
                    autoRefillSettingsState = walletUiState.autoRefillSettingsState,
                    showLoyaltyInfo = walletPresenter::onBonusInfoClick,
                    showLoyaltyTransferDialog = walletPresenter::onBonusTransferClick,
                    balanceStatus = walletUiState.balanceStatus,
                    fraudPreventionInfo = walletUiState.fraudPreventionInfo
                )
            }
        }

        walletHeader.description = resStorage.getString(R.string.wallet_balance)
        // Progress is the app bar's offset over its full scroll range, e.g. y = -150 with a range
        // of 300 gives 0.5, and full collapse gives 1; the header animates by this value.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            val progress = abs(appBarLayout.y / appBarLayout.totalScrollRange)
            walletHeader.animationProgress = progress
        })
    }

    private fun onNavigationClick(v: View) {
        onBackPressed()
    }

    private fun onSettingsClick(v: View) {
        walletPresenter.openSettings()
    }

    private fun setupRecycler() {
        recyclerListView.run {
            // Qualified because inside run a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@WalletController.adapter
            layoutManager = LinearLayoutManager(context)
            // view types of the wallet list items
            recycledViewPool.setMaxRecycledViews(132, 1)
            // A pool limit of one keeps at most one spare holder of each of these types for reuse.
            recycledViewPool.setMaxRecycledViews(119, 1)
            recycledViewPool.setMaxRecycledViews(118, 1)
            // Adds 16 dp spacing only around items of the two listed view types, including the
            // edges.
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    dp(16),
                    viewTypes = intArrayOf(
                        117,
                        118
                    )
                ).apply {
                    includeEdge = true
                }
            )
            // Bottom padding with clipToPadding off lets items scroll through the padded area
            // while the last item still ends 16 dp above the bottom.
            setPadding(0, 0, 0, dp(16))
            clipToPadding = false
        }
    }

    private fun onOnboardingInfoClicked() {
        walletPresenter.onOnboardingInfoClicked()
    }

    private fun setupReplenishPanel() {
        replenishPanel.button.text = resStorage.getString(R.string.wallet_replenish)
        // The keyboard is closed before the presenter starts payment, so it doesn't cover whatever
        // the presenter shows next.
        replenishPanel.button.setOnClickListener {
            hideKeyboard(recyclerListView)
            walletPresenter.onPayClicked()
        }
    }

    private fun onAutoRefillToggled(isChecked: Boolean) {
        // Keeps the panel header's check state in step with the switch before the presenter is
        // told.
        replenishPanel.refillHeader.setRefillChecked(isChecked)
        hideKeyboard(recyclerListView)
        walletPresenter.onAutoRefillToggled(isChecked)
    }

    override fun onBackPressed(): Boolean {
        hideKeyboard(recyclerListView)
        // The presenter gets the first chance to consume back; the base handling runs only when
        // the presenter returns false.
        return walletPresenter.onBackPressed() || super.onBackPressed()
    }

    private fun syncCollapsingMinHeight() {
        // A one-shot listener: it removes itself on the first layout pass, so each call sets the
        // minimum height once, after the header has been measured.
        val syncListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                content.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // The collapsing layout can't shrink below the header's measured minimum, which
                // keeps the compact header visible when fully collapsed.
                collapsingToolbarLayout.minimumHeight = walletHeader.minMeasuredHeight
            }
        }
        content.viewTreeObserver?.addOnGlobalLayoutListener(syncListener)
    }

    /**
     * The info icon and the refill header both open the same onboarding info.
     */
    private fun onInfoImageClick(v: View) = onOnboardingInfoClicked()

    private fun onRefillHeaderClick(v: View) = onOnboardingInfoClicked()

    /**
     * Switch changes take the same path as a direct toggle: header sync, keyboard hide, then the
     * presenter.
     */
    private fun onRefillSwitchChanged(isChecked: Boolean) = onAutoRefillToggled(isChecked)
}
