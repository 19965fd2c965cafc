/*
 * Holds three composable lambdas scoped to RowScope; each has an empty body and renders nothing
 * when invoked.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object AppBarComposables {
  val lambda1: @Composable (RowScope.() -> Unit) = {}
  val lambda2: @Composable (RowScope.() -> Unit) = {}
  val lambda3: @Composable (RowScope.() -> Unit) = {}
}
