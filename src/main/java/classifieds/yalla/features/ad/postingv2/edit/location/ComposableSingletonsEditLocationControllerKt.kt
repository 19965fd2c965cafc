/*
 * Holds fixed, parameterless composable slots for the edit-location screen. Each slot is one icon,
 * text or map image, defined once so the same lambda can be reused.
 */
package classifieds.yalla.features.ad.postingv2.edit.location

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import localization.localizedString
import com.lalafo.R.string as StringResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.MapImage

/**
 * The icon has no content description, so accessibility services pass over it.
 */
internal val lambda1: @Composable () -> Unit = {
  Icon(painterResource(DrawableIds.ic_back_arrow), null)
}

internal val lambda2: @Composable () -> Unit = {
  Text(
    text = localizedString(StringResources.set_location)
  )
}

internal val lambda3: @Composable () -> Unit = {
  MapImage()
}

/**
 * Tinted with the theme's primary icon colour and, like the back arrow, given no content
 * description.
 */
internal val lambda4: @Composable () -> Unit = {
  Icon(
      painter = painterResource(DrawableIds.ic_target),
      contentDescription = null,
      tint = AppTheme.colors.icons.primary
    )
}
