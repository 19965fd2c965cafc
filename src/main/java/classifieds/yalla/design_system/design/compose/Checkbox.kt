/*
 * Wraps the Material checkbox with the app's default colours, passing the caller's state and click
 * callback through unchanged.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit,
    isChecked: Boolean = false,
    enabled: Boolean = true,
    colors: CheckboxColors = AppCheckboxDefaults.colors()
) {
    // onClick is passed as onCheckedChange and gets the new checked value, so the caller must
    // store it and pass it back as isChecked.
    androidx.compose.material.Checkbox(isChecked, onClick, modifier, enabled, colors = colors)
}
