/*
 * Styles a text-field placeholder with body1 text in the placeholder colour for the enabled state,
 * callable only inside an AnimatedVisibility content block.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.BaseTextFieldPlaceholder(
    colors: AppTextFieldColors,
    enabled: Boolean,
    placeholder: @Composable () -> Unit,
) {
    // Reading the returned State below makes a colour change recompose this function.
    val placeholderTextColor = colors.textFieldColors.placeholderColor(enabled)
    ProvideTextStyle(
        value = AppTheme.typography.body1.copy(color = placeholderTextColor.value),
        content = { placeholder() },
    )
}
