/*
 * Shows a location field as a large dropdown that never expands and sends taps to onButtonClick,
 * then emits the caller's map composable right after it in the same parent.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.DropdownLarge

@Composable
fun MapBlock(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    text: String,
    placeholder: String? = "",
    enabled: Boolean = true,
    map: @Composable () -> Unit,
) {
    // With expanded fixed to false and an empty icon lambda, the dropdown only serves as a tap
    // target.
    DropdownLarge(
        text = text,
        modifier = modifier,
        onButtonClick = onButtonClick,
        expanded = false,
        rightPadding = 180f,
        placeholder = placeholder,
        enabled = enabled,
        icon = {},
    )
    // The map is drawn below the dropdown, not inside it
    map()
}
