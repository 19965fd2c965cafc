package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The material spinner in the theme's primary color, 4 dp wide, with round ends and no track.
 */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.primary,
    strokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round
) {
    androidx.compose.material.CircularProgressIndicator(
        modifier = modifier,
        color = color,
        strokeWidth = strokeWidth,
        backgroundColor = Color.Transparent,
        strokeCap = strokeCap
    )
}
