/*
 * Builds the full filter screen: it sets up the app bars first, then a scaffold whose top bar,
 * bottom apply bar and body each come from a composable class built around the same controller.
 */
package classifieds.yalla.features.filter2

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.shared.compose.widgets.AppBarsSetup

internal class FilterScreenContent(private val controller: FilterControllerV2) {

    @Composable
    operator fun invoke() {
        AppBarsSetup()
        // The scaffold hands its padding values to the body, which uses only the bottom padding.
        Scaffold(
            modifier = WindowInsetsPadding_androidKt.a(
                WindowInsetsPadding_androidKt.b(
                    WindowInsetsPadding_androidKt.c(Modifier)
                )
            ),
            topBar = { FilterTopBarContent(controller)() },
            bottomBar = { FilterWidgetsContent(controller)() },
            content = { paddingValues -> FilterBodyPaddedContent(controller)(paddingValues) }
        )
    }
}
