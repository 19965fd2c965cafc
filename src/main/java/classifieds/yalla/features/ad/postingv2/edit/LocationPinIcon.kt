/*
 * Draws a 16dp location-pin icon in the themed tint, with 8dp of space after it.
 */
package classifieds.yalla.features.ad.postingv2.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds

@Composable
fun LocationPinIcon() {
  // The padding comes before the size, so the 8dp end gap lies outside the 16dp icon and the icon
  // takes 24dp of width in all.
  Icon(
    painter = painterResource(DrawableIds.ic_tiny_location_pin),
    contentDescription = "",
    modifier = Modifier
      .padding(end = 8.dp)
      .size(16.dp),
    tint = colorResource(ColorIds.themed_icon_tint)
  )
}
