/*
 * Holds a full-screen loading view: a progress spinner centred in a Box that fills the available
 * space. It is typed as an AnimatedVisibilityScope extension lambda, so it can serve as the
 * content of an animated visibility block.
 */
package classifieds.yalla.features.settings.notifications

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object NotificationsControllerComposables {
    val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
