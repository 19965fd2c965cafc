/*
 * Sets the given text style for everything below it, then builds the button content with every
 * other argument passed through unchanged.
 */
package classifieds.yalla.design_system.design.compose.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
internal fun ButtonTextStyleContent(
    textStyle: TextStyle,
    contentModifier: Modifier,
    contentPadding: PaddingValues,
    loading: Boolean,
    progressIndicator: @Composable () -> Unit,
    icon: (@Composable () -> Unit)?,
    text: @Composable () -> Unit
) {
    // ProvideTextStyle wraps ButtonContent, so text in the text, icon or progress indicator
    // lambdas picks up textStyle unless it sets its own style.
    ProvideTextStyle(
        value = textStyle,
    ) {
        ButtonContent(
            contentModifier = contentModifier,
            contentPadding = contentPadding,
            loading = loading,
            progressIndicator = progressIndicator,
            icon = icon,
            text = text,
        )
    }
}
