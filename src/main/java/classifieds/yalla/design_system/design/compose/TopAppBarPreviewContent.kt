/*
 * Builds a TopAppBar with the same title and back button as the custom preview, but with
 * sizedIconActions as its actions.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

internal val topAppBarPreviewContent: @Composable () -> Unit = {
    TopAppBar(
        title = customTitle,
        navigationIcon = backNavigationIcon,
        actions = sizedIconActions,
    )
}
