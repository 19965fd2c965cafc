/*
 * Builds app-themed top bar pieces on top of Material components: a compact icon button for bar
 * actions and a full-width bar that applies theme typography and content colors to its title and
 * navigation icon. The bar hands actions, insets, colors and scroll behavior to the Material3 bar
 * unchanged. Content colors are set on both the design system's local and Material's local, so
 * children reading either get the same color.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.modifier.semanticsTestTag as identity
import classifieds.yalla.design_system.design.compose.LocalContentColor as ContentStyleLocal

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IconAppBarAction(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
	// Lets the 40dp button stay below the minimum touch target size
	CompositionLocalProvider(
		LocalMinimumInteractiveComponentEnforcement provides false
	) {
		// The caller's modifier comes before the 40dp size, so a size the caller sets takes
		// precedence over 40dp.
		IconButton(
			onClick = onClick,
			modifier = modifier.size(40.dp),
			enabled = enabled,
			interactionSource = interactionSource
		) {
			content()
		}
	}
}

/**
 * The default colors are built from containerColor, so passing colors explicitly leaves
 * containerColor unused.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = AppTheme.colors.surface,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
	    containerColor = containerColor,
		navigationIconContentColor = AppTheme.colors.onSurface.primary,
	    titleContentColor = AppTheme.colors.onSurface.secondary
    ),
    scrollBehavior: TopAppBarScrollBehavior? = null
) {
	// The explicit Material3 import takes priority over this same-package function, so this call
	// goes to the Material3 bar rather than back into this function.
	TopAppBar(
		title = {
			ProvideTextStyle(AppTheme.typography.title) {
				// Matches the default titleContentColor.
				CompositionLocalProvider(
					ContentStyleLocal provides AppTheme.colors.onSurface.secondary,
					LocalContentColor provides AppTheme.colors.onSurface.secondary
				) {
					title()
				}
			}
		},
		modifier = modifier.fillMaxWidth(),
		navigationIcon = {
			navigationIcon?.let {
				// When navigationIcon is null, this lambda emits nothing, so no tagged Box is
				// added.
				Box(
					modifier = Modifier.identity("nav_icon", true)
				) {
					// Forces high alpha so the icon is not drawn dimmed by an inherited alpha.
					CompositionLocalProvider(
						LocalContentAlpha provides AppContentAlpha.high,
						ContentStyleLocal provides AppTheme.colors.onSurface.primary,
						LocalContentColor provides AppTheme.colors.onSurface.primary,
						content = it
					)
				}
			}
		},
		actions = actions,
		windowInsets = windowInsets,
		colors = colors,
		scrollBehavior = scrollBehavior
	)
}
