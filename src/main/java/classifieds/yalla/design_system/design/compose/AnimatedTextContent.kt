/*
 * Wraps caller content so it renders inside an animated visibility scope, using the body-large
 * text style recoloured according to whether the field is enabled.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

internal class AnimatedTextContent(
    private val textFieldColors: AppTextFieldColors,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.renderAnimated() {
        // The delegated read follows the colour state, so a state change recomposes the text
        // style.
        val textColor by textFieldColors.textFieldColors.textColor(enabled)

        ProvideTextStyle(
            value = AppTheme.typography.bodyLarge.copy(color = textColor)
        ) {
            content()
        }
    }
}
