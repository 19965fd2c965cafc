/*
 * Shows a screen body chosen by a ScreenContentStatus inside a BlockingBox. The box is blocked and
 * shows blockingSurface while the status is Loading or forceBlocking is set. Inside the box,
 * Failure renders the error slot, and Success or Refreshing renders content.
 */
package classifieds.yalla.shared.presentation.compose.component

import app.click.ClickAction
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier

private val LocalSkeleton = compositionLocalOf { Skeleton() }

@Composable
fun ScreenContent(
    modifier: Modifier = Modifier,
    status: ScreenContentStatus,
    forceBlocking: Boolean = false,
    onRetry: ClickAction = {},
    error: @Composable () -> Unit = { UnknownError(onRetry) },
    blockingSurface: @Composable BoxScope.() -> Unit = getDefaultBlockingSurface(),
    content: @Composable BoxScope.() -> Unit,
) {
    // Refreshing does not block, so refreshed content stays unblocked, while forceBlocking blocks
    // even over loaded content.
    BlockingBox(
        modifier,
        blocked = status.isLoading() || forceBlocking,
        blockingSurface = blockingSurface
    ) {
        // There is no else branch, so Loading or any other status renders nothing inside the box,
        // leaving only the blocking surface.
        when {
            status.isFailure() -> error()
            status.isSuccess() || status.isRefreshing() -> content()
        }
    }
}

fun ScreenContentStatus.isFailure(): Boolean = this is ScreenContentStatus.Failure

fun ScreenContentStatus.isLoading(): Boolean = this is ScreenContentStatus.Loading

fun ScreenContentStatus.isRefreshing(): Boolean = this is ScreenContentStatus.Refreshing

fun ScreenContentStatus.isSuccess(): Boolean = this == ScreenContentStatus.Success
