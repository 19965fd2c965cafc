package classifieds.yalla.design_system.design.compose

import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The material radio button in the app theme's colors: primary when selected, the outline color
 * when not, grey when disabled.
 */
@Composable
fun RadioButton(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
) = androidx.compose.material.RadioButton(
    selected = selected,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = RadioButtonDefaults.colors(
        selectedColor = AppTheme.colors.primary,
        unselectedColor = AppTheme.colors.onSurface.outline,
        disabledColor = AppTheme.colors.onBackground.grey,
    ),
)
