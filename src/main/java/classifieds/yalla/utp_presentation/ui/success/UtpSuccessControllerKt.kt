/*
 * Holds a composable lambda that shows the localized cart "got it" string as body1 text in the
 * theme's primary colour.
 */
package classifieds.yalla.utp_presentation.ui.success

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import classifieds.yalla.design_system.design.compose.AppTheme

import com.lalafo.R.string as StringIds

val successContent: @Composable () -> Unit = {
  Text(
    text = stringResource(StringIds.cart__got_it),
    color = AppTheme.colors.primary,
    style = AppTheme.typography.body1,
  )
}
