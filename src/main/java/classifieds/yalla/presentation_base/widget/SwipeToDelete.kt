/*
 * Provides a swipe-to-delete wrapper around Material 3's SwipeToDismissBox and a helper that picks
 * a corner shape from a progress value. The caller creates and owns the SwipeToDismissBoxState and
 * decides what a finished swipe does. SwipeToDelete only draws the delete area that the swipe
 * uncovers and limits which way the row can be dragged. getShapeForSwipeProgress works on its own,
 * so the caller can round its swiped content differently below and at full progress.
 */
package classifieds.yalla.presentation_base.widget

import com.lalafo.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * Only end-to-start swipes are allowed, because enableDismissFromStartToEnd is false. enabled is
 * passed as gesturesEnabled, so false stops dragging while the background stays defined.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToDelete(
    modifier: Modifier = Modifier,
    state: SwipeToDismissBoxState,
    content: @Composable RowScope.() -> Unit,
    showLabel: Boolean = false,
    enabled: Boolean = true
) {
    // The background is laid out as a row. The weighted Spacer takes all the width the icon column
    // leaves, which pushes the icon to the end edge, the side uncovered by an end-to-start swipe.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .background(AppTheme.colors.surface)
            )
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(AppTheme.colors.surface)
                    .padding(end = Spacing.small),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_delete),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(Spacing.large)
                        .size(SizeTokens.size24),
                    tint = Color.White
                )
                // The label adds height below the icon only when showLabel is true. The column
                // stays vertically centred either way.
                if (showLabel) {
                    Text(
                        text = stringResource(R.string.all_delete),
                        color = Color.White,
                        style = AppTheme.typography.body
                    )
                }
            }
        },
        modifier = modifier,
        enableDismissFromStartToEnd = false,
        gesturesEnabled = enabled,
        content = content
    )
}

@Composable
fun getShapeForSwipeProgress(progress: Float): RoundedCornerShape {
    // Any progress below 1, e.g. 0.4, gives square start corners and Spacing.medium end corners. A
    // progress of 1 or more gives Spacing.xLarge on all four corners.
    return if (progress < 1f) {
        RoundedCornerShape(
            topStart = 0.dp,
            topEnd = Spacing.medium,
            bottomEnd = Spacing.medium,
            bottomStart = 0.dp
        )
    } else {
        RoundedCornerShape(size = Spacing.xLarge)
    }
}
