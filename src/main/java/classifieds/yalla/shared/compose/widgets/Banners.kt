/*
 * Renders a full-width, rounded, light-red clickable banner with a leading image and a text block.
 * The text is a Material TextView hosted through AndroidView rather than a Compose Text, so it can
 * show a CharSequence with spans and clickable links. The caller's onClick is wired to both the
 * Compose row and the hosted view, so a tap on either area triggers it.
 */
package classifieds.yalla.shared.compose.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.utils.DimensionUtils
import com.google.android.material.textview.MaterialTextView

@Composable
fun LightRedInfoBanner(
  onClick: () -> Unit,
  painter: Painter = painterResource(DrawableIds.ic_limits),
  text: CharSequence
) {
  // Modifier order matters here: the outer 16dp padding is applied before clip and background, so
  // it acts as a margin outside the rounded shape. The click ripple stays inside the clipped area,
  // and the inner 12/16dp padding spaces the content from the coloured edge.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(16.dp)
      .clip(RoundedCornerShape(12.dp))
      .background(colorResource(ColorIds.themed_light_red_info_banner))
      .clickable(onClick = onClick)
      .padding(
        start = 16.dp,
        top = 12.dp,
        end = 16.dp,
        bottom = 12.dp
      ),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The empty content description gives the image no spoken label.
    Image(
      painter = painter,
      contentDescription = ""
    )

    AndroidView(
      factory = { context ->
        MaterialTextView(context).apply {
          // TextView.textSize takes scaled pixels, so this is 14sp.
          textSize = 14f
          // setLineHeight takes pixels, so 21sp is converted to pixels, and toInt drops any
          // fraction.
          lineHeight = DimensionUtils.spToPx(resources, 21f).toInt()
          gravity = Gravity.START
          setTextColor(resolveColor(context, ColorIds.primary_text))
          typeface = getUbuntuRegularTypeface(context)
          // LinkMovementMethod makes clickable spans in the text respond to taps.
          movementMethod = LinkMovementMethod.getInstance()

          // The update block sets this listener again, so after recomposition the view calls the
          // current onClick.
          setOnClickListener { onClick() }
        }
      },
      modifier = Modifier
        .weight(1f)
        .padding(start = 8.dp),
      update = {
        it.text = text
        it.setOnClickListener { onClick() }
      }
    )
  }
}
