/*
 * Builds a TopAppBar from customTitle, backNavigationIcon and the three-item customActions row.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

internal val customTopAppBarPreviewContent: @Composable () -> Unit = {
    TopAppBar(
        title = customTitle,
        navigationIcon = backNavigationIcon,
        actions = customActions,
    )
}
