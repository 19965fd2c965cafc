/*
 * Renders the wallet auto top-up settings screen with Jetpack Compose and forwards user actions to
 * WalletAutoRefillViewModel. The parts that change read StateFlows of the view model through
 * collectAsState, so the screen recomposes whenever the view model emits. Those flows are a flag
 * for the title label, a pending flag that swaps the form for the loading UI, the promotions
 * summary, the enabled toggle and the form state. Clicks on back, save, the info row, the switch,
 * the amount and the method are passed as method references, so the controller keeps no screen
 * state of its own. The bundle reaches the view model in setupViewModel, after the base setup has
 * run.
 */
package classifieds.yalla.wallet.ui.controller.autorefill

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.material.Button
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.conductor.ui.ViewModelController
import classifieds.yalla.wallet.ui.widget.WalletAutoRefillActiveDailyPromos
import classifieds.yalla.wallet.ui.widget.showAutoRefillForm
import classifieds.yalla.wallet.ui.widget.showAutoRefillSwitch
import app.resources2.DrawableIds
import androidx.compose.ui.res.painterResource as painterOf
import java.util.Locale
import androidx.compose.ui.res.stringResource as get
import com.lalafo.R.string as StringResources

/**
 * Abstract, so a subclass supplies the concrete instance. Both constructor values go to
 * ViewModelController, and the bundle is also kept here so setupViewModel can pass it on.
 */
abstract class WalletAutoRefillController(
    private val bundle: WalletAutoRefillBundle,
    private val viewModel: WalletAutoRefillViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * Builds the whole UI in one setContent call: AppScaffold wraps a Scaffold whose top bar holds
     * the title and back arrow, whose bottom bar holds the save button, and whose body is the
     * scrolling form. savedViewState is not read here.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Row {
                                    // The status flow is read as a Boolean; when it is true, a
                                    // label is added after the title text.
                                    val showNewBadge by viewModel.status.collectAsState()
                                    Text(
                                        text = get(StringResources.wallet_auto_top_up),
                                        style = AppTheme.typography.toolbarTitle
                                    )
                                    if (showNewBadge) {
                                        // Uppercased with Locale.ROOT so the label's casing does
                                        // not follow the device locale; a Turkish locale, for
                                        // example, would otherwise turn i into a dotted capital İ.
                                        Text(
                                            text = get(StringResources.all_new).uppercase(Locale.ROOT),
                                            modifier = Modifier
                                                .padding(start = Spacing.vertical)
                                                .background(AppTheme.colors.accent, AppTheme.shapes.small)
                                                .padding(Spacing.extraSmall),
                                            color = AppTheme.colors.surface,
                                            style = AppTheme.typography.caption
                                        )
                                    }
                                }
                            },
                            navigationIcon = {
                                IconButton(onClick = viewModel::onBackPressed) {
                                    // Back navigation is delegated to viewModel.onBackPressed
                                    // rather than being handled by the controller.
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    },
                    bottomBar = {
                        HorizontalButtonsContainer {
                            // Save sits in the bottom bar, which is not inside the
                            // AnimatedVisibility. It therefore stays on screen while the body
                            // scrolls and while the form is hidden, and each tap calls
                            // viewModel.save.
                            Button(
                                onClick = viewModel::save,
                                modifier = Modifier.fillMaxWidth(),
                                content = { Text(text = get(StringResources.save)) }
                            )
                        }
                    }
                ) { paddingValues ->
                    val isLoading by viewModel.pendingStateFlow.collectAsState()
                    // The form fades out while loading; the loading UI takes its place.
                    AnimatedVisibility(
                        visible = !isLoading,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Content applies the Scaffold's padding itself, which keeps the form
                        // clear of the top and bottom bars.
                        Content(paddingValues)
                    }
                    // Receives the same pending flag that hides the form, so both always react to
                    // the same emission.
                    loadingUI(isLoading)
                }
            }
        }
    }

    @Composable
    private fun Content(paddingValues: PaddingValues) {
        // The padding comes before verticalScroll, so the bar insets stay fixed while the content
        // inside them scrolls.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(start = Spacing.horizontal, end = Spacing.horizontal),
                color = AppTheme.colors.text.primary,
                text = get(StringResources.wallet_top_up_settings_title),
                style = AppTheme.typography.headline
            )
            Text(
                modifier = Modifier.padding(
                    start = Spacing.horizontal,
                    end = Spacing.horizontal,
                    top = Spacing.vertical
                ),
                color = AppTheme.colors.text.secondary,
                text = get(StringResources.wallet_top_up_settings_sub_title),
                style = AppTheme.typography.body
            )
            // adsCount is turned into text, and a missing dailyBudget shows "0". For example, 3
            // ads with no budget give "3" and "0". Tapping the row calls onAutoRefillInfoClick.
            val promotions by viewModel.currentBalanceFlow.collectAsState()
            WalletAutoRefillActiveDailyPromos(
                adsCount = promotions.adsCount.toString(),
                budget = promotions.dailyBudget?.formattedPriceWithCurrency ?: "0",
                highlighted = promotions.showInfoBadge,
                onClick = viewModel::onAutoRefillInfoClick
            )
            // Separates the promotions summary from the toggle; its thickness reuses the
            // horizontal spacing token.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = Spacing.horizontal,
                color = AppTheme.colors.stroke.divider
            )
            // This one flag drives both the switch position and whether the form below is composed
            // at all.
            val enabled by viewModel.enabled.collectAsState()
            // The loading argument is fixed at false here; the screen-wide pending state is shown
            // by the fade in onCreateView instead.
            showAutoRefillSwitch(
                toggle = enabled,
                loading = false,
                onSwitchClicked = viewModel::setAutoRefillEnabled
            )
            // When the switch is off, the form, time title and description leave the composition
            // rather than being hidden. Turning it back on rebuilds them from the current
            // formState and promotions values.
            if (enabled) {
                val formState by viewModel.formState.collectAsState()
                val promotionsModel by viewModel.currentBalanceFlow.collectAsState()
                // The form gets formState plus the same promotions model as the summary. Tapping
                // the sum opens the amount picker and tapping the method opens promotions, both
                // through the view model.
                showAutoRefillForm(
                    state = formState,
                    promosState = promotionsModel,
                    onSumClicked = viewModel::openAmountPicker,
                    onMethodClicked = viewModel::openPromotions
                )
                // A fixed informational block under the form, made only of static text and an
                // icon.
                Text(
                    text = get(StringResources.wallet_top_up_time_title),
                    modifier = Modifier.padding(start = Spacing.horizontal),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(horizontal = Spacing.horizontal, vertical = Spacing.small)
                ) {
                    Image(
                        painter = painterOf(DrawableIds.ic_auto_refill),
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.padding(start = Spacing.small),
                        color = AppTheme.colors.text.secondary,
                        text = get(StringResources.wallet_top_up_time_description),
                        style = AppTheme.typography.body
                    )
                }
                // Leaves a gap so the last text does not sit flush against the save bar when
                // scrolled to the end.
                Spacer(modifier = Modifier.height(Spacing.large))
            }
        }
    }

    /**
     * Calls the base setup first and hands the bundle to the view model only after
     * super.setupViewModel has returned.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.setBundle(bundle)
    }
}
