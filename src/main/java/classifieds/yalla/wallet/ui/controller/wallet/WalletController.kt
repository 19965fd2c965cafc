/*
 * Builds a wallet screen in Jetpack Compose, hosted by a ViewModelController. onCreateView sets a
 * ComposeView's content to a scaffold whose top bar, bottom bar and body each read WalletViewModel
 * flows through collectAsState, so each new emission recomposes the parts that read it. User
 * actions go back to the view model as method references or small lambdas. The controller keeps no
 * screen state of its own beyond the list scroll position. ContentUI renders the balances, the
 * preset sums and a free-amount input in one lazy list.
 */
package classifieds.yalla.wallet.ui.controller.wallet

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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.AlertDialog
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.wallet.ui.widget.BalancesUI
import classifieds.yalla.wallet.ui.widget.PromoCodeButton
import classifieds.yalla.wallet.ui.widget.WalletAmountItem
import classifieds.yalla.wallet.ui.widget.WalletAutoRefillBlock
import classifieds.yalla.wallet.ui.widget.WalletAutoRefillBlockExperiment
import classifieds.yalla.wallet.ui.widget.WalletOtherSumItem
import classifieds.yalla.wallet.ui.widget.WalletSettingButton
import classifieds.yalla.wallet.ui.widget.showChooseAmountText
import androidx.compose.ui.res.stringResource
import localization.getString
import com.lalafo.R

/**
 * Declared abstract, so it is only used through subclasses; the same view model and bundle are
 * given to the base constructor and are used directly here.
 */
abstract class WalletController(
    private val viewModel: WalletViewModel,
    private val bundle: WalletBundle
) : ViewModelController(bundle, viewModel) {

    /**
     * Runs the base setup first and only then hands the constructor bundle to the view model, so
     * setBundle always follows whatever the base class prepares.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        // Every value below is collected inside this content lambda, so a change in any flow
        // recomposes only the composables that read it.
        view.setContent {
            AppScaffold {
                val isLoading by viewModel.isLoading().collectAsState()
                val isSettingsVisible by viewModel.exitDialogVisible.collectAsState()
                // The collected value becomes the switch state of whichever auto-refill block is
                // shown below.
                val isAutoRefillEnabled by viewModel.getPaymentMethodsFlow().collectAsState()
                val isAutoRefillAvailable by viewModel.getButtonState().collectAsState()
                val showAutoRefillDescription by viewModel.getDescriptionFlow().collectAsState()
                // Takes the amount of the first entry in the selected list and is null when that
                // list is empty; it feeds only the replenish button label.
                val selectedSum = viewModel.getSelectedAmountFlow().collectAsState().value.firstOrNull()?.amount?.amount
                Scaffold(
                    modifier = Modifier.systemBarsPadding(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(text = R.string.wallet_title.getString())
                            },
                            navigationIcon = {
                                IconButton(onClick = viewModel::navigateBack) {
                                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                                }
                            },
                            actions = {
                                WalletSettingButton(isSettingsVisible, viewModel::onTransferClick)
                            }
                        )
                    },
                    bottomBar = {
                        Column {
                            // The auto-refill row appears only while the button-state flow is
                            // true; otherwise the bottom bar holds just the replenish button.
                            if (isAutoRefillAvailable) {
                                // The description flow selects between two variants. Both pass the
                                // same click and switch handlers and end with a divider; only this
                                // branch fetches hint text and shows it.
                                if (showAutoRefillDescription) {
                                    val description = viewModel.getHintText()
                                    WalletAutoRefillBlockExperiment(
                                        onClick = viewModel::onBackPressed4,
                                        switchValue = isAutoRefillEnabled,
                                        text = description,
                                        onSwitchChange = viewModel::setAutoRefillEnabled
                                    )
                                    Divider()
                                } else {
                                    WalletAutoRefillBlock(
                                        onClick = viewModel::onBackPressed4,
                                        checked = isAutoRefillEnabled,
                                        onSwitchChange = viewModel::setAutoRefillEnabled
                                    )
                                    Divider()
                                }
                            }
                            // The label gets formattedPrice and currency name joined by a space,
                            // so a price formatted as 500 with currency USD gives "500 USD". With
                            // no selection, orEmpty passes an empty argument to the string
                            // resource.
                            HorizontalButtonsContainer(firstButton = {
                                PrimaryButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    onClick = viewModel::refreshWalletState,
                                    text = stringResource(R.string.wallet_replenish, selectedSum?.let { "${it.formattedPrice} ${it.currency.name}" }.orEmpty())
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
                        // The body fades out while isLoading is true and fades back in when it
                        // turns false; the scaffold padding keeps it clear of both bars.
                        ContentUI(Modifier.padding(paddingValues))
                    }
                    // LoadingUI is given the same flag, so the loader and the content follow one
                    // value.
                    LoadingUI(isLoading)
                    // This state is collected inside the body lambda; the dialog is composed only
                    // while its show flag is true. Dismissing and cancelling both call
                    // cancelExitDialog, and only confirming calls clickOnTransferBonus.
                    val exitDialogState by viewModel.widgetState.collectAsState()
                    if (exitDialogState.show) {
                        AlertDialog(
                            state = exitDialogState,
                            onDismiss = { viewModel.cancelExitDialog() },
                            onCancel = { viewModel.cancelExitDialog() },
                            onConfirm = { viewModel.clickOnTransferBonus() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Collects its own flows separately from onCreateView, so changes to the list data recompose
     * only this list and not the bars.
     */
    @Composable
    fun ContentUI(modifier: Modifier = Modifier) {
        // Remembered so the scroll position survives recomposition; the effect in the last item
        // also scrolls it.
        val listState = rememberLazyListState()
        val walletState by viewModel.balanceState.collectAsState()
        val replenishSums by viewModel.getTitleFlow().collectAsState()
        val selectedAmounts by viewModel.getSelectedAmountFlow().collectAsState()
        val isOtherSumSelected by viewModel.getPromoState().collectAsState()
        val otherSumValue by viewModel.getScreenStateFlow().collectAsState()
        val otherSumError by viewModel.getAmountState().collectAsState()
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState
        ) {
            // Balances, promo button, divider and heading share one item at index 0, so they
            // scroll as one block and shift the sum items to start at index 1.
            item {
                // The with block lets the BalancesUI arguments read the fields of the current
                // balance state directly.
                with(walletState) {
                    BalancesUI(
                        price = mainBalance,
                        bonus = bonusBalance,
                        isBonusExpanded = showNoBonus,
                        isVisible = isBonusEnabled,
                        isActive = !isBonusProcessing,
                        infoClick = viewModel::showBonusInfo,
                        btnClick = {
                            viewModel.setWidgetLoading(
                                true
                            )
                        },
                        bonusAmount = movedSum,
                        isBonusValue = isBonusChanged

                    )

                    PromoCodeButton(
                        onClick = viewModel::openBusinessProfile)

                    Divider()

                    showChooseAmountText()

                }
            }

            // An item counts as selected when the selected list contains an equal entry. A click
            // passes both the sum and its position to the view model.
            itemsIndexed(replenishSums) { index, replenishSum ->
                with(replenishSum) {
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

            // This item comes after the header at index 0 and the n sums at 1..n, so it sits at
            // index n + 1. With four sums the scroll target is 5.
            item {
                // Scroll down to the other-sum input once it gets selected
                LaunchedEffect(isOtherSumSelected) {
                    // The effect restarts on every change of the flag but scrolls only when it
                    // becomes true, so deselecting leaves the scroll position where it is.
                    if (isOtherSumSelected) {
                        listState.animateScrollToItem(replenishSums.size + 1)
                    }
                }
                // The currency label comes from the main balance, not from the preset sums. Clicks
                // and text edits go to the view model, which supplies the value and the error back
                // through the flows collected above.
                WalletOtherSumItem(
                    text = R.string.wallet_other_sum.getString(),
                    currency = walletState.mainBalance.currency.name,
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
                // The extra 16-unit spacer is added only while the input is selected, giving the
                // expanded item room at the bottom of the list.
                if (isOtherSumSelected)
                    Spacer(modifier = Modifier.height(Spacing.space16))

            }
        }
    }
}
