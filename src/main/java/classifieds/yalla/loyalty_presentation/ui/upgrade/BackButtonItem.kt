/*
 * Draws the top bar's close button; a click routes to the view model's back-press handling.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class BackButtonItem(
    private val controller: LoyaltyUpgradeLevelController,
) {
  @Composable
  fun renderBackButton() {
    IconButton(
      onClick = remember(controller.viewModel) { BackPressAction(controller.viewModel) },
      content = UpgradeLevelComposables.instance.getCloseIconContent(),
    )
  }
}
