/*
 * Draws a small badge, 45 by 22 dp, clipped to the theme's small shape and filled with a status
 * color, with a centered white label showing the current page against the total.
 */
package ad.presentation.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * Neither number is checked, so zero, negative values or current above total are printed as given.
 */
@Composable
fun PageIndicator(
    modifier: Modifier = Modifier,
    current: Int = 1,
    total: Int = 1
) {
    // The caller's modifier comes first in the chain, so any padding it adds sits outside the
    // clipped, colored 45 by 22 dp area.
    Box(
        modifier = modifier
            .clip(AppTheme.shapes.small)
            .size(45.dp, 22.dp)
            .background(colorResource(R.color.status_badge_color))
    ) {
        // The label puts current before total, so total 5 and current 2 render "2 - 5". Both
        // default to 1, which gives "1 - 1".
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = Spacing.textPadding(), end = Spacing.textPadding()),
            color = Color.White,
            style = AppTheme.typography.label,
            text = "$current - $total"
        )
    }
}
