/*
 * Holds two composable lambdas in an object: a close icon with an explicit tint, and a "back" text
 * label whose RowScope receiver means it can only be called inside a row, for example a button's
 * content slot.
 */
package classifieds.yalla.wallet.ui.controller.autorefill.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

import com.lalafo.R.drawable as Drawables
import androidx.compose.ui.res.stringResource as localizedString
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as Strings

object `ComposableSingletons$WalletAutoRefillInfoControllerKt` {
  /**
   * Setting tint overrides the icon's default tint from the surrounding content color; the null
   * description makes the icon decorative for accessibility.
   */
  var `lambda-1`: @Composable () -> Unit = {
    Icon(
      painter = drawablePainter(Drawables.ic_close_steel),
      contentDescription = null,
      tint = Color.e()
    )
  }

  /**
   * End padding of Spacing.medium() leaves space after the text, and the color and style come from
   * AppTheme, so theme changes restyle it.
   */
  var `lambda-2`: @Composable RowScope.() -> Unit = {
    val end = Modifier.padding(end = Spacing.medium())
    Text(
      text = localizedString(Strings.back),
      modifier = end,
      color = AppTheme.colors.primary,
      style = AppTheme.typography.body
    )
  }
}
