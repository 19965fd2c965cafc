/*
 * Shows a confirmation snackbar with a done icon while the observed flag is true. Dismissing it
 * asks the view model to reset its snackbar value.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.presentation_base.widget.SnackbarWidget
import com.lalafo.R.string as StringResources
import strings.localized
import com.lalafo.R.drawable as DrawableUiKit

internal class SnackbarItem(
  private val controller: LoyaltyUpgradeLevelController,
  private val state: State<Boolean>,
) {
  @Composable
  fun renderSnackbar(it: SnackbarHostState) {
    // Nothing is drawn while the flag is false. The message comes from a localized string
    // resource.
    if (state.value) {
      SnackbarWidget(
        message = StringResources.loyalty_callback_sent.localized(),
        actionIcon = DrawableUiKit.ic_done_toast,
        backgroundColor = AppTheme.colors.snackbar.background,
        onDismissRequest = remember(controller.viewModel) { ResetSnackbarAction(controller.viewModel) },
      )
    }
  }
}
