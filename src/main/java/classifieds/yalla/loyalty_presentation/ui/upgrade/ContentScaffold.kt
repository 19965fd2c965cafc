/*
 * Lays out the upgrade screen body in this order: an optional upgrade effect, the animated main
 * content, a loading indicator, an error view with retry, the top app bar, and a second indicator
 * for in-progress processing. Visibility decisions come from three observed states (UI, error and
 * loading), so a change in any of them recomposes the layout. The controller supplies the
 * mode-specific drawing, and the view model receives the actions.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppTopBar
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.presentation_base.widget.EmptyView
import classifieds.yalla.presentation_base.widget.LoadingIndicator

internal class ContentScaffold(
  private val controller: LoyaltyUpgradeLevelController,
  private val topAppBarState: TopAppBarState,
  private val uiState: State<LoyaltyUpgradeLevelUIState>,
  private val errorState: State<ErrorState>,
  private val loadingState: State<Boolean>,
) {
  @Composable
  fun renderContent(paddingValues: PaddingValues) {
    // The effect plays only in UPGRADED or REWARDS_UP mode, and only once neither an error nor
    // loading is shown. For example, UPGRADED while loading is true draws no effect yet.
    if (uiState.value.mode == LoyaltyLevelMode.UPGRADED || uiState.value.mode == LoyaltyLevelMode.REWARDS_UP) {
      if (errorState.value.isVisible.not() && loadingState.value.not()) {
        controller.renderUpgradeEffect()
      }
    }
    // Main content is visible under the same condition as the effect's inner check. Content and
    // the error view are therefore never both requested at once.
    DefaultAnimatedVisibility(
      modifier = Modifier
        .f()
        .b()
        .padding(bottom = paddingValues.a()),
      visible = (errorState.value.isVisible.not() && loadingState.value.not()),
      content = { AnimatedContentItem(controller, uiState, loadingState).renderAnimatedContent(this) },
    )
    LoadingIndicator(loadingState.value)
    if (errorState.value.isVisible) {
      // The retry action reloads loyalty data through the view model and is remembered per view
      // model.
      EmptyView(
        action = remember(controller.viewModel) { LoadDataAction(controller.viewModel) },
        title = errorState.value.title,
        message = errorState.value.message,
      )
    }
    // The title slot holds the subtitle, which is non-empty only in BUY mode, and the navigation
    // icon is the close button.
    AppTopBar(
      title = { SubtitleText(controller, uiState).renderSubtitle() },
      navigationIcon = { BackButtonItem(controller).renderBackButton() },
      colors = TopAppBarDefaults.b(Color.e(), AppTheme.colors.background),
      scrollBehavior = topAppBarState,
    )
    // A separate indicator follows the view model's processing flow. It is collected here rather
    // than passed in, so it updates whenever that flow emits.
    LoadingIndicator(controller.viewModel.isProcessing.collectAsState().value)
  }
}
