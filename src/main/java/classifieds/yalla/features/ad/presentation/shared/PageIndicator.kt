/*
 * Draws a small badge with the current page and the page count, for example "2 - 5" for
 * currentPage 2 and count 5, on a rounded badge background.
 */
package classifieds.yalla.features.ad.presentation.shared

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
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R.color as ColorIds

/**
 * Both numbers are shown exactly as passed, with no range check, and the defaults give "1 - 1".
 */
@Composable
fun PageIndicator(modifier: Modifier = Modifier, count: Int = 1, currentPage: Int = 1) {
    // Clipping before the background crops the fill to the medium shape, and the badge keeps its
    // 45 by 22 dp size whatever the text.
    Box(
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .size(45.dp, 22.dp)
            .background(color = colorResource(id = ColorIds.status_badge_color)),
    ) {
        // Color.Unspecified lets the caption style decide the text color.
        Text(
            text = "$currentPage - $count",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = Spacing.small, end = Spacing.small),
            color = Color.Unspecified,
            style = AppTheme.typography.caption,
        )
    }
}
