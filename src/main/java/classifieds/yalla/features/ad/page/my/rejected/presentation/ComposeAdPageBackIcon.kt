/*
 * Draws the back-arrow drawable as a Material icon with a null content description, so screen
 * readers give it no label of its own.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.compose.resources.PainterResources
import resources.ids.DrawableResourceIds

@Composable
internal fun ComposeAdPageBackIcon() {
    Icon(
        painter = PainterResources.getPainter(DrawableResourceIds.ic_back_arrow),
        contentDescription = null
    )
}
