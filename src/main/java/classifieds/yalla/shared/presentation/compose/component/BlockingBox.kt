/*
 * Draws the given content and, while blocked is true, stacks a fading blocking surface over it;
 * when blockSilentlyImmediately is also true, an invisible layer that swallows taps appears at
 * once, so input stops before the fade finishes.
 */
package classifieds.yalla.shared.presentation.compose.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.CircularProgressIndicator
import classifieds.yalla.design_system.design.compose.Surface

@Composable
fun BlockingBox(
    modifier: Modifier = Modifier,
    blocked: Boolean,
    blockSilentlyImmediately: Boolean = true,
    blockingSurface: @Composable BoxScope.() -> Unit = getDefaultBlockingSurface(),
    content: @Composable BoxScope.() -> Unit
) {
    // Children are drawn in order, so both overlays sit above the content.
    Box(modifier = modifier) {
        content()
        // Overlay placed over the content right away, before the blocking surface fades in
        if (blocked && blockSilentlyImmediately) {
            // matchParentSize covers the content without changing the Box's measured size; an
            // empty onClick with no indication consumes taps without a ripple.
            Box(modifier = Modifier
                .matchParentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { }
                )
            )
        }
        // On unblocking, the silent layer vanishes immediately while the surface stays composed
        // until its fadeOut ends.
        AnimatedVisibility(
            visible = blocked,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            blockingSurface()
        }
    }
}

/** The default blocking surface: a full-width surface with a centred progress spinner. */
fun getDefaultBlockingSurface(): @Composable BoxScope.() -> Unit = {
    Surface(Modifier.fillMaxWidth()) {
        Box(contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
