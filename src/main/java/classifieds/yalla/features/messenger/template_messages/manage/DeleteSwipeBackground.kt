/*
 * Draws a red strip that ends in a fixed 80 dp red square holding a white delete icon and its
 * label side by side. It is an extension on RowScope, so it can only be called inside a Row, and
 * that Row's width decides how long the strip is.
 */
package classifieds.yalla.features.messenger.template_messages.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringIds

object DeleteSwipeBackground {
    @Composable
    fun RowScope.drawDeleteBackground() {
        // weight(1f) gives this Box all the width the Row has left after the unweighted 80 dp
        // square below, which pushes the square to the row's end; fillMaxSize makes it fill the
        // full height.
        Box(
            modifier = Modifier.fillMaxSize().weight(1f).background(colorResource(ColorIds.red)),
        )
        // The fixed 80 dp size holds the icon and label, centred both ways, whatever the row's
        // width.
        Row(
            modifier = Modifier.size(80.dp).background(colorResource(ColorIds.red)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The content description is null, so the Text label beside the icon is the only
            // readable text here.
            Icon(
                painterResource(DrawableIds.ic_delete),
                null,
                modifier = Modifier.size(20.dp),
                colorResource(ColorIds.white),
            )

            Text(
                text = stringResource(StringIds.all_delete),
                color = colorResource(ColorIds.white),
                fontSize = 10.sp,
                style = MaterialTheme.typography.button,
            )
        }
    }
}
