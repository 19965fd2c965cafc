/*
 * Stores composable blocks as fields of one object, so each lambda is built once and reused on
 * every call. lambda10 wraps lambda9 in a SurfaceLayout. lambda9 lays out a row of three icon
 * buttons, white, grey and outlined, separated by spacers. Each button shows the ic_favorites
 * painter and has an empty click handler. lambda6, lambda7 and lambda8 feed the three buttons in
 * turn.
 */
package ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.resources.PainterResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import resources.ids.DrawableResourceIds

internal object IconButtonSingletons {
    val lambda1: @Composable () -> Unit = {
        IconVector()
    }
    val lambda2: @Composable () -> Unit = {
        IconVector()
    }
    val lambda3: @Composable () -> Unit = {
        IconVector()
    }
    val lambda4: @Composable () -> Unit = {
        IconVector()
    }
    val lambda5: @Composable () -> Unit = {
        IconPainter(
            painter = PainterResources.painter(DrawableResourceIds.ic_favorites)
        )
    }
    /**
     * Calls whiteIconButtonContent with an empty onClick, so a click does nothing, and with
     * lambda5 as the icon.
     */
    val lambda6: @Composable () -> Unit = {
        whiteIconButtonContent(
            onClick = {},
            icon = lambda5
        )
    }
    val lambda7: @Composable () -> Unit = {
        IconPainter(
            painter = PainterResources.painter(DrawableResourceIds.ic_favorites)
        )
    }
    val lambda8: @Composable () -> Unit = {
        IconPainter(
            painter = PainterResources.painter(DrawableResourceIds.ic_favorites)
        )
    }
    /**
     * The row centres its children vertically and packs them from the start, and each 8 dp Spacer
     * fixes the gap between neighbouring buttons.
     */
    val lambda9: @Composable () -> Unit = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the first button gets its own SurfaceLayout, coloured with the theme
            // background; the grey and outlined buttons sit directly in the row.
            SurfaceLayout(
                content = lambda6,
                color = AppTheme.colors.background
            )
            Spacer(modifier = Modifier.width(8.dp))
            greyIconButtonContent(
                onClick = {},
                icon = lambda7
            )
            Spacer(modifier = Modifier.width(8.dp))
            outlinedIconButtonContent(
                onClick = {},
                icon = lambda8
            )
        }
    }
    /**
     * The outermost block passes no colour to SurfaceLayout, so that function's own default colour
     * applies.
     */
    val lambda10: @Composable () -> Unit = {
        SurfaceLayout(
            content = lambda9
        )
    }
}
