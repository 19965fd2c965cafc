/*
 * Holds a composable content lambda for an animated rating dialog, which draws the current target
 * state as large, bold, accent-coloured text with vertical padding.
 */
package classifieds.yalla.features.rating

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds

object RatingComposables {

  /**
   * The target state is typed Any and shown through toString(), so any state value renders. Line
   * height 30sp sits below the 40sp font size, which tightens the vertical spacing.
   */
  val ratingDialogContent: @Composable AnimatedContentScope.(Any) -> Unit = { targetState ->
    Text(
      text = targetState.toString(),
      color = colorResource(ColorIds.accent),
      fontSize = 40.sp,
      fontWeight = FontWeight.Bold,
      lineHeight = 30.sp,
      modifier = Modifier
        .padding(vertical = 16.dp)
    )
  }
}
