/*
 * Root composable of the filter screen. It emits the status bar, then a Scaffold whose top bar and
 * body are wrapper objects built around the same controller.
 */
package classifieds.yalla.features.filter

import androidx.compose.foundation.layout.c
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import classifieds.yalla.shared.compose.widgets.StatusBar
import com.lalafo.R

internal class ScreenContent(
    private val controller: FilterController
) {
    @Composable
    operator fun invoke() {
        // Emitted before the Scaffold, so it sits outside the scaffold's own layout.
        StatusBar()

        Scaffold(
            modifier = Modifier
                .c(),
            topBar = { AppBarContent(controller)() },
            backgroundColor = colorResource(R.color.themed_controller_background),
            content = { paddingValues -> PaddedContent(controller)(paddingValues) },
        )
    }
}
