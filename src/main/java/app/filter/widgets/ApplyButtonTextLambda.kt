/*
 * Holds a fixed string and draws it as a composable Text.
 */
package app.filter.widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class ApplyButtonTextLambda(
  private val text: String
) {
  @Composable
  public fun content() {
     Text(text)
  }
}
