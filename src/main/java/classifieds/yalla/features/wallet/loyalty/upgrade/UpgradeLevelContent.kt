/*
 * Builds the composable body of the upgrade-level screen from upgradeViewModel's state flows.
 * Inside a Scaffold it collects UI, loading and error state and chooses what to show: the upgraded
 * view for UPGRADED or REWARDS_UP, the animated confetti block, a placeholder while loading, or an
 * error view whose retry reloads data. A snackbar appears while paymentInProgress is true, and a
 * dialog appears once dismissed turns true. The top bar's scroll behavior is wired into the
 * Scaffold through nestedScroll, so scrolling the body drives the bar.
 */
package classifieds.yalla.features.wallet.loyalty.upgrade

import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.m
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import classifieds.yalla.features.wallet.loyalty.models.LoyaltyLevelMode
import classifieds.yalla.shared.SnackbarView
import classifieds.yalla.shared.compose.widgets.AppTopBar
import classifieds.yalla.shared.compose.widgets.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.Dialog
import classifieds.yalla.shared.compose.widgets.ErrorView
import classifieds.yalla.shared.compose.widgets.WithStatusBarColored

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * The opt-in is needed because rememberTopAppBarState and TopAppBarDefaults come from experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun UpgradeLevelController.contentFactory(): @Composable () -> Unit = {
    WithStatusBarColored(colorResource(ColorRes.themed_translucent_white_scrim))
    val topAppBarScrollBehavior = TopAppBarDefaults.f(
        state = rememberTopAppBarState(),
    )
    val showSnackbar by upgradeViewModel.paymentInProgress.collectAsState()

    Scaffold(
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        snackbarHost = {
            if (showSnackbar) {
                // resetSnackbarValue is handed over as the snackbar's callback.
                SnackbarView(stringResource(StringRes.loyalty_callback_sent), upgradeViewModel::resetSnackbarValue)
            }
        },
    ) { paddingValues ->
        val uiState by upgradeViewModel.uiState.collectAsState()
        // These two flags gate every branch below. For example, loading true hides the confetti
        // and shows the placeholder.
        val isLoading by upgradeViewModel.isLoading().collectAsState()
        val errorState by upgradeViewModel.errorState.collectAsState()

        // Any other mode, such as BUY, never reaches showLevelUpgraded here, nor does a loading or
        // failed state.
        if ((LoyaltyLevelMode.UPGRADED == uiState.mode || LoyaltyLevelMode.REWARDS_UP == uiState.mode)
            && !errorState.hasError && !isLoading
        ) {
            showLevelUpgraded()
        }

        DefaultAnimatedVisibility(
            modifier = Modifier.f().b().m(bottom = paddingValues.a()),
            visible = !errorState.hasError && !isLoading,
        ) {
            // AnimatedVisibility keeps this block composed during its exit animation, so it can
            // still see isLoading as true then.
            showConfetti(uiState, isLoading, upgradeViewModel::onContinueView)
        }

        // Loading and error are checked separately, so both views appear if both flags are true.
        if (isLoading) {
            showPlaceholder()
        }

        if (errorState.hasError) {
            ErrorView(
                message = errorState.message,
                subMessage = errorState.subTitle,
                onRetry = upgradeViewModel::loadData
            )
        }

        // The title comes from upgradeBundle.mode, not uiState.mode: BUY shows the level title,
        // and any other mode shows an empty title.
        AppTopBar(
            scrollBehavior = topAppBarScrollBehavior,
            navigationIcon = painterResource(DrawableRes.ic_close),
            title = if (upgradeBundle.mode == LoyaltyLevelMode.BUY) uiState.getLevelTitle() else "",
            colors = TopAppBarDefaults.b(Color.d, MaterialTheme.colors.n),
            onNavigationClick = upgradeViewModel::onBackPressed
        )
        // The dialog takes no arguments. Nothing here sets dismissed back to false.
        val isDismissed by upgradeViewModel.dismissed.collectAsState()
        if (isDismissed) {
            Dialog()
        }
    }
}
