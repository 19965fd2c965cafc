/*
 * Two bars that show icon buttons tinted with primary_text and no content description: Toolbar
 * puts the caller's icon on a TopAppBar, and appBarCloseIcon puts one at the trailing end of a
 * full-width row. Each click goes straight to the given callback.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lalafo.R

/**
 * Flat top bar with only a navigation icon on the screen background.
 */
@Composable
fun Toolbar(
    navigationIcon: Painter,
    onNavigationClick: () -> Unit,
) {
    // The empty title lambda leaves the bar with only its navigation slot.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onNavigationClick) {
                Icon(
                    painter = navigationIcon,
                    contentDescription = null,
                    tint = colorResource(R.color.primary_text),
                )
            }
        },
        backgroundColor = colorResource(R.color.themed_controller_background),
        elevation = 0.dp,
    )
}

/**
 * App bar row of a sheet or dialog with only a close icon at its end.
 */
@Composable
fun appBarCloseIcon(
    painter: Painter,
    action: () -> Unit,
) {
    // Filling the width is what lets Arrangement.End push the button to the trailing edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
    ) {
        IconButton(onClick = action) {
            Icon(
                painter = painter,
                contentDescription = null,
                tint = colorResource(R.color.primary_text),
            )
        }
    }
}
