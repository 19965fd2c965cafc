/*
 * Draws a centred, accent-coloured progress spinner across its parent, shown and hidden through
 * AnimatedVisibility by one flag.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.lalafo.R

/** A spinner over the whole screen that fades in while [isLoading] and out afterwards. */
@Composable
fun LoadingOverlay(isLoading: Boolean) {
    // After isLoading turns false, the spinner stays composed until the fade-out finishes.
    AnimatedVisibility(
        visible = isLoading,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Filling the parent lets the box centre the indicator over the whole area.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = colorResource(R.color.accent))
        }
    }
}
