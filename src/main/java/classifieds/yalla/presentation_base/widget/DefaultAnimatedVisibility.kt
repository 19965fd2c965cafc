/*
 * Wraps Compose's AnimatedVisibility with a fade in and fade out by default, passing the flag,
 * modifier, transitions and content straight through.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Because isVisible follows defaulted parameters, callers name it; emptyModifier becomes the
 * AnimatedVisibility modifier.
 */
@Composable
fun DefaultAnimatedVisibility(
    emptyModifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    isVisible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) = AnimatedVisibility(isVisible, emptyModifier, enter, exit, content = content)
