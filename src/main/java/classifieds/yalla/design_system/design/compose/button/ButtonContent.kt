/*
 * Draws a button's inner content as a centered box that shows either the progress indicator or the
 * icon-and-text row, chosen by loading. ButtonTextStyleContent calls it after setting the text
 * style. It passes each branch to ButtonLoadingContent or ButtonIconTextContent inside its own
 * AnimatedVisibility scope.
 */
package classifieds.yalla.design_system.design.compose.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun ButtonContent(
    contentModifier: Modifier,
    contentPadding: PaddingValues,
    loading: Boolean,
    progressIndicator: @Composable () -> Unit,
    icon: (@Composable () -> Unit)?,
    text: @Composable () -> Unit,
) {
    // The minimum size comes before the padding, so the padding counts toward
    // ButtonDefaults.MinWidth and MinHeight instead of being added on top of them.
    Box(
        modifier = contentModifier
            .defaultMinSize(minWidth = ButtonDefaults.MinWidth, minHeight = ButtonDefaults.MinHeight)
            .padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        // The progress indicator and the icon/text row fade into each other when loading changes.
        AnimatedVisibility(
            visible = loading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ButtonLoadingContent(progressIndicator = progressIndicator)
        }
        // Both children sit in the same Box, so while one fades out and the other fades in, they
        // overlap at the center.
        AnimatedVisibility(
            visible = !loading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ButtonIconTextContent(icon, text)
        }
    }
}
