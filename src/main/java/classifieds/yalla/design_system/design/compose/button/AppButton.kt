package classifieds.yalla.design_system.design.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme

/**
 * The app's default filled button (primary blue, medium padding and text); [trailContent] is shown
 * as its icon, and while [isLoading] a progress indicator is shown.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    trailContent: (@Composable () -> Unit)? = null,
) {
    PrimaryButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = isLoading,
        colors = ButtonDefaults.primaryBlueColors(),
        contentPadding = ButtonDefaults.mediumContentPadding(),
        textStyle = AppTheme.typography.medium,
        text = content,
        icon = trailContent,
    )
}
