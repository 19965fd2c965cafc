/*
 * Draws one radio-list row, with the name filling the width beside a radio button and a divider
 * underneath. The caller owns the selection: the row only shows isSelected and reports taps
 * through onClick, so the caller must update its state for the button to change.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.RadioButton
import classifieds.yalla.design_system.design.compose.Spacing

@Composable
fun RadioButtonItem(
    modifier: Modifier = Modifier,
    name: String,
    isSelected: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean = true,
    titleColor: Color = AppTheme.colors.text.primary
) {

    Column(modifier = modifier) {

        // The whole row is clickable with at least a 48dp height, so tapping the text also selects
        // the item, and disabling it ignores taps.
        Row(
            modifier = Modifier
                .heightIn(min = 48.dp)
                // Always reports the item as selected, so a tap never deselects it
                .clickable(enabled) { onClick(!isSelected || isSelected) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the fixed 56dp button leaves.
            Text(
                modifier = Modifier
                    .padding(Spacing.base)
                    .weight(1f),
                text = name,
                style = AppTheme.typography.body2,
                color = titleColor
            )

            // A tap on the button passes the same value as a tap on the row, so both paths report
            // identically.
            RadioButton(
                modifier = Modifier
                    .size(56.dp)
                    .padding(Spacing.base),
                selected = isSelected,
                onClick = { onClick(!isSelected || isSelected) },
                enabled = enabled
            )
        }

        // The indent matches the text's Spacing.base padding, so the divider starts under the
        // name.
        Divider(startIndent = Spacing.base)

    }
}
