/*
 * Defines the content shown behind a template message row while it is swiped to delete. It is a
 * RowScope extension, so it can only be called inside a Row. A red Spacer with weight 1 takes up
 * the free width at full height. A fixed 80dp red square then centres a white delete icon above a
 * small "delete" label, so the red band runs into the square and the whole strip reads as one
 * surface.
 */
package classifieds.yalla.features.messenger.template_messages.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds

// Red delete background shown behind a template message while it is swiped away.
internal val composableLambda: @Composable RowScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1F)
            .background(
                colorResource(id = ColorIds.red)))
    Column(
        Modifier
            .size(80.dp)
            .background(colorResource(id = ColorIds.red)),
        Arrangement.Center,
        Alignment.CenterHorizontally) {
        // The content description is null because the text label below already names the action.
        Icon(
            painterResource(id = DrawableIds.ic_delete),
            null,
            Modifier.size(20.dp),
            colorResource(id = ColorIds.white))
        // The explicit 10sp fontSize overrides the size from the button typography style, while
        // the rest of that style still applies.
        Text(
            stringResource(id = StringIds.all_delete),
            color = colorResource(id = ColorIds.white),
            fontSize = 10.sp,
            style = MaterialTheme.typography.button)
    }
}
