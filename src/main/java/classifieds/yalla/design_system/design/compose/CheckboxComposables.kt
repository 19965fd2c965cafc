/*
 * Exposes the Material checkbox under this package's signature, forwarding each argument unchanged
 * and naming the change callback onClick.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit,
    checked: Boolean = false,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors()
) {
    // This call resolves to the Material overload because onCheckedChange is not a parameter here,
    // so it does not recurse.
    Checkbox(
        checked = checked,
        onCheckedChange = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    )
}
