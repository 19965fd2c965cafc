/*
 * Renders the screen's main content inside an animated-visibility slot by handing the current UI
 * state to the controller.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class AnimatedContentItem(
    private val controller: LoyaltyUpgradeLevelController,
    private val uiState: State<LoyaltyUpgradeLevelUIState>,
    private val loadingState: State<Boolean>,
) {
  @Composable
  fun renderAnimatedContent(scope: AnimatedVisibilityScope) {
    // Content counts as visible only while loading is false, and the continue callback is
    // remembered per view model so recompositions reuse one instance.
    controller.renderContentUI(
      state = uiState.value,
      isContentVisible = !loadingState.value,
      continueAction = remember(controller.viewModel) { ContinueAction(controller.viewModel) },
    )
  }
}
