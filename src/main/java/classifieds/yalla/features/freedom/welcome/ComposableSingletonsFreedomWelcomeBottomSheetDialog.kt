/*
 * Provides a composable lambda that draws the welcome dialog's button label, using the theme's
 * enabled primary-button content colour and the button typography.
 */
package classifieds.yalla.features.freedom.welcome

import com.lalafo.R.string as StringIds
import localization.StringResources
import classifieds.yalla.design_system.design.compose.AppTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val `lambda-1`: @Composable () -> Unit = @Composable {
  Text(
      text = StringResources.stringResource(StringIds.freedom_welcome_dialog_button_text),
      color = AppTheme.colors().buttons().primary().content().enabled(),
      style = AppTheme.typography().button(),
  )
}
