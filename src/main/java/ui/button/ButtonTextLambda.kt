/*
 * Renders a button's inner content with a cross-fade between a loading state and the normal label.
 * renderText provides textStyle to everything beneath it, then wraps both states in one centered
 * Box that takes the caller's modifier, a minimum size from AppButtonDefaults and the given
 * padding. isLoading decides which of the two AnimatedVisibility blocks is shown, fading one out
 * while the other fades in.
 */
package ui.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

internal class ButtonTextLambda(
    private val textStyle: TextStyle,
    private val modifier: Modifier,
    private val padding: PaddingValues,
    private val isLoading: Boolean,
    private val loadingContent: @Composable () -> Unit,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun renderText() {
        // Setting textStyle here makes it the default style for any text inside loadingContent,
        // leadingIcon and content, so callers do not style each one.
        ProvideTextStyle(
            value = textStyle,
            content = {
                Box(
                    modifier = modifier
                        .defaultMinSize(AppButtonDefaults.buttonHeightLarge, AppButtonDefaults.buttonHeightMedium)
                        .padding(padding),
                    contentAlignment = Alignment.Center
                ) {
                    // Loading content
                    AnimatedVisibility(
                        visible = isLoading,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        loadingContent()
                    }

                    // Button content
                    AnimatedVisibility(
                        visible = !isLoading,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Both AnimatedVisibility blocks sit in the same centered Box, so during a
                        // change of isLoading the outgoing and incoming content overlap in place
                        // instead of being laid out one after the other.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // When leadingIcon is null, neither the icon nor the 8.dp gap is
                            // emitted, so content starts flush at the row's start.
                            leadingIcon?.let {
                                it()
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                            content()

                        }
                    }
                }
            }
        )
    }
}
