/*
 * Holds one shared composable lambda that draws a centered circular progress indicator. It is
 * typed as an AnimatedVisibilityScope extension, so it can be passed directly as the content of an
 * animated visibility block.
 */
package classifieds.yalla.features.profile.my

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.Spacing

object ProfileComposableSingletons {

    // Progress indicator content for an AnimatedVisibility block
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(top = Spacing.medium, bottom = Spacing.medium), contentAlignment = Alignment.Center) {
            // The indicator is a fixed 32dp with a 2dp stroke. The full-width box with medium top
            // and bottom padding keeps it centered horizontally.
            CircularProgressIndicator(modifier = Modifier.size(size = 32.dp), strokeWidth = 2.dp)
        }
    }
}
