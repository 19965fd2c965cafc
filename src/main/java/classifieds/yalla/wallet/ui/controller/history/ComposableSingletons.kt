/*
 * Holds two composable lambdas in an object: the payment history title text and an ic_arrow_back
 * icon.
 */
package classifieds.yalla.wallet.ui.controller.history

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import classifieds.yalla.design_system.design.compose.AppTheme

import com.lalafo.R.drawable as Drawables
import androidx.compose.ui.res.stringResource as localizedString
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as Strings

object `ComposableSingletons$WalletTransactionsHistoryControllerKt` {
  /**
   * The title style comes from AppTheme, so changing the theme's typography restyles this title.
   */
  var `lambda-1`: @Composable () -> Unit = {
    Text(text = localizedString(Strings.wallet_payment_history), style = AppTheme.typography.title)
  }

  /**
   * A null content description leaves this icon unannounced by accessibility services.
   */
  var `lambda-2`: @Composable () -> Unit = {
    Icon(
      painter = drawablePainter(Drawables.ic_arrow_back),
      contentDescription = null
    )
  }
}
