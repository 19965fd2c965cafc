/*
 * Holds two composable lambdas in an object, one drawing the ic_arrow_back icon and one showing a
 * text label from the all_save string resource.
 */
package classifieds.yalla.wallet.ui.controller.autorefill

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.lalafo.R.drawable as Drawables
import androidx.compose.ui.res.stringResource as localizedString
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as Strings

object `ComposableSingletons$WalletAutoRefillControllerKt` {
  /**
   * The content description is null, so accessibility services treat this icon as decorative and
   * announce nothing.
   */
  var `lambda-1`: @Composable () -> Unit = {
    Icon(
      painter = drawablePainter(Drawables.ic_arrow_back),
      contentDescription = null
    )
  }

  /**
   * stringResource looks the text up during composition, so the label follows the current locale.
   */
  var `lambda-2`: @Composable () -> Unit = {
    Text(text = localizedString(Strings.all_save))
  }
}
