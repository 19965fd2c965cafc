/*
 * Holds one top-level composable lambda that calls SetSystemUiTabMenu without arguments.
 */
package classifieds.yalla.features.main

import androidx.compose.runtime.Composable
import classifieds.yalla.shared.compose.widgets.SetSystemUiTabMenu

val lambda: @Composable () -> Unit = { SetSystemUiTabMenu() }
