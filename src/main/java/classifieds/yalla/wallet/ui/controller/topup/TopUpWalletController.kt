/*
 * Builds the top-up screen in Compose from the view model's StateFlows and sends taps, switch
 * changes and text edits back to it. setupViewModel binds the bundle after the base setup.
 * onCreateView then collects the loading and auto-refill states for the scaffold, while ContentUI
 * collects the list state: preset sums, the selected set, the other-sum selection, its text and
 * its error. The bundle supplies the title and button texts and, through purchase_id and
 * isAutoRefillFlow, decides whether the auto-refill block appears. The content fades out while
 * loading, and LoadingUI receives the same flag.
 */
package classifieds.yalla.wallet.ui.controller.topup

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.wallet.ui.widget.WalletAmountItem
import classifieds.yalla.wallet.ui.widget.WalletAutoRefillBlock
import classifieds.yalla.wallet.ui.widget.WalletOtherSumItem
import classifieds.yalla.wallet.ui.widget.showChooseAmountText
import localization.getString
import com.lalafo.R

/**
 * Compose screen for topping up the wallet: a list of preset sums and a free "other sum" input,
 * with the replenish button at the bottom. All state comes from the view model; the bundle's
 * titles replace the default texts when the caller gives them.
 */
abstract class TopUpWalletController(
    private val viewModel: TopUpWalletViewModel,
    private val bundle: TopUpWalletBundle
) : ViewModelController(bundle, viewModel) {

    override fun setupViewModel() {
        // super runs first so the base class's own view model setup still happens.
        super.setupViewModel()
        // The view model reads the bundle in onCreate, so it is bound right after the base setup.
        viewModel.bind(bundle)
    }

    /**
     * Each collectAsState below turns a StateFlow into Compose state, so a new value recomposes
     * the parts that read it.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                // isLoading both hides the content and is handed to LoadingUI.
                val isLoading by viewModel.isLoading().collectAsState()
                // The flow from getButtonState decides whether the auto-refill block is shown, and
                // the flow from getPaymentMethodsFlow sets the position of its switch.
                val isAutoRefillAvailable by viewModel.getButtonState().collectAsState()
                val isAutoRefillEnabled by viewModel.getPaymentMethodsFlow().collectAsState()
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = bundle.screenTitle ?: R.string.wallet_replenish.getString())
                            },
                            navigationIcon = {
                                IconButton(onClick = viewModel::onBackPressed, content = ComposableSingletons.backIcon)
                            }
                        )
                    },
                    bottomBar = {
                        Column {
                            // Same condition under which the view model tracks the block's view:
                            // not for a purchase and not in the auto-refill flow.
                            if (isAutoRefillAvailable && bundle.purchase_id == null && !bundle.isAutoRefillFlow) {
                                // Tapping the block calls onOnboardingClicked, and toggling its
                                // switch passes the new state to setAutoRefillEnabled.
                                WalletAutoRefillBlock(
                                    checked = isAutoRefillEnabled,
                                    onClick = viewModel::onOnboardingClicked,
                                    onSwitchChange = viewModel::setAutoRefillEnabled
                                )
                                // The divider is drawn only together with the block, so it always
                                // separates the block from the button.
                                Divider()
                            }
                            // Without a buttonTitle, the label falls back to the same
                            // wallet_replenish string used for the default title. Tapping the
                            // button calls replenish.
                            HorizontalButtonsContainer(firstButton = {
                                PrimaryButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    onClick = viewModel::replenish,
                                    text = bundle.buttonTitle ?: R.string.wallet_replenish.getString()
                                )
                            })
                        }
                    }
                ) { paddingValues ->
                    AnimatedVisibility(
                        visible = !isLoading,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // paddingValues from the Scaffold keep the list clear of the top bar and
                        // the bottom bar, and the bottom bar grows when the auto-refill block is
                        // shown.
                        ContentUI(Modifier.padding(paddingValues))
                    }
                    // Placed outside AnimatedVisibility, so it is composed whether or not the
                    // content is visible, and it gets isLoading to decide what to draw.
                    LoadingUI(isLoading)
                }
            }
        }
    }

    @Composable
    fun ContentUI(modifier: Modifier = Modifier) {
        // Remembered so the scroll position survives recomposition and so the LaunchedEffect below
        // can scroll the same list.
        val listState = rememberLazyListState()
        // Each flow feeds one part of the list: getTitleFlow the preset sums,
        // getSelectedAmountFlow the chosen ones, getPromoState whether the other sum is selected,
        // getScreenStateFlow its text value and getAmountState its error text.
        val replenishSums by viewModel.getTitleFlow().collectAsState()
        val selectedAmounts by viewModel.getSelectedAmountFlow().collectAsState()
        val isOtherSumSelected by viewModel.getPromoState().collectAsState()
        val otherSumValue by viewModel.getScreenStateFlow().collectAsState()
        val otherSumError by viewModel.getAmountState().collectAsState()
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState
        ) {
            // The header is item 0, so the preset sums occupy indexes 1 to replenishSums.size.
            item {
                // The caller's title and subtitle stand in for the default "choose amount" text.
                bundle.title?.let {
                    Text(
                        text = it.toString(),
                        modifier = Modifier.padding(start = Spacing.space16, end = Spacing.space16, top = Spacing.space8),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.headline
                    )
                } ?: showChooseAmountText()
                // A subtitle appears only when the bundle gives one; there is no default.
                bundle.subtitle?.let {
                    Text(
                        text = it.toString(),
                        modifier = Modifier.padding(start = Spacing.space16, end = Spacing.space16, top = Spacing.space8),
                        color = AppTheme.colors.text.secondary,
                        style = AppTheme.typography.body
                    )
                }
            }

            // Indexed so that the position can be passed to onPromoItemClicked. Selection is
            // tested with contains on the selected set, so it depends on the model's equals.
            itemsIndexed(replenishSums) { index, replenishSum ->
                with(replenishSum) {
                    // The sum text joins formattedPrice and the currency name with a space, so "1
                    // 000" and "USD" give "1 000 USD".
                    WalletAmountItem(
                        sum = "${amount.amount.formattedPrice} ${amount.amount.currency.name}",
                        selected = selectedAmounts.contains(replenishSum),
                        onClick = {
                            viewModel.onPromoItemClicked(this, index)
                        },
                        autoRefill = weekRecommend,
                        cashbackPercent = cashBack
                    )
                }
            }

            // The last item, at index replenishSums.size + 1. Tapping the input calls
            // onCloseClicked, and each edit goes to onAmountChanged. With no preset sums, the
            // currency falls back to an empty string through orEmpty and the scroll target is
            // index 1.
            item {
                // Scroll down to the other-sum input once it gets selected
                LaunchedEffect(isOtherSumSelected) {
                    // The effect restarts on every change of the flag, cancelling any unfinished
                    // scroll, and only a change to true scrolls. With 4 preset sums the target is
                    // index 5: header 0, sums 1 to 4, this item 5.
                    if (isOtherSumSelected) {
                        listState.animateScrollToItem(replenishSums.size + 1)
                    }
                }
                // There is no balance on this screen, so the currency comes from the preset sums.
                WalletOtherSumItem(
                    text = R.string.wallet_other_sum.getString(),
                    currency = replenishSums.firstOrNull()?.amount?.amount?.currency?.name.orEmpty(),
                    value = otherSumValue,
                    selected = isOtherSumSelected,
                    error = otherSumError,
                    onClick = {
                        viewModel.onCloseClicked()
                    },
                    onValueChange = {
                        viewModel.onAmountChanged(it)
                    }
                )
                // Adds room at the bottom only while the other sum is selected.
                if (isOtherSumSelected)
                    Spacer(modifier = Modifier.height(Spacing.space16))
            }
        }
    }
}
