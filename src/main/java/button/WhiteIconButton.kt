/*
 * Draws a circular white Compose button that centres the caller's content and runs a click
 * callback.
 */
package button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/** A round white button holding an icon, with an optional border; the modifier sets its size. */
@Composable
fun whiteIconButtonContent(
    buttonOnClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonBorderStroke: BorderStroke? = null,
    content: @Composable () -> Unit,
) {
    // Because clip comes before clickable, the press ripple is cut to the circle. When no stroke
    // is given, the empty Modifier adds nothing, so the button has no border.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(Color.White, CircleShape)
            .then(if (buttonBorderStroke != null) Modifier.border(buttonBorderStroke, CircleShape) else Modifier)
            .clickable(onClick = buttonOnClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
