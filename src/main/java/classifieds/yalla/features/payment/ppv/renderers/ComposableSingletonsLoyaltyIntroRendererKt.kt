/*
 * Holds two composable lambdas as single shared values: introContent shows loyaltyWidgets, the
 * LoyaltyForBusinessUI widget, inside AppTheme.
 */
package classifieds.yalla.features.payment.ppv.renderers

import androidx.compose.runtime.Composable
import classifieds.yalla.features.payment.ppv.widget.LoyaltyForBusinessUI
import classifieds.yalla.design_system.design.compose.AppTheme

internal object ComposableSingletonsLoyaltyIntroRendererKt {
  val loyaltyWidgets: @Composable () -> Unit = {
    LoyaltyForBusinessUI()
  }

  val introContent: @Composable () -> Unit = {
    AppTheme(content = loyaltyWidgets)
  }
}
