/*
 * Draws a full-width settings row with a label at the start and a forward-pointing arrow at the
 * end, and calls onClick when any part of the row is tapped.
 */
package classifieds.yalla.features.settings.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lalafo.R

@Composable
fun SettingNavigationButton(
    text: String,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the 16dp padding is part of the tap area.
    // SpaceBetween pushes the arrow to the far end, and both children stay vertically centred in
    // the fixed 70dp height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // This is a start-aligned 16sp label that takes the width the row leaves beside the arrow
        // slot, which is 16dp of padding plus a 16dp icon, 32dp in all.
        Text(
            text = text,
            fontSize = 16.sp,
            textAlign = TextAlign.Start
        )
        // The back arrow is turned around to point forward
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(16.dp)
                .rotate(180f),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.grey_light))
        )
    }
}
