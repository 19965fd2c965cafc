/*
 * Draws one row of a radio list: a label that fills the width, a radio control at its end, and an
 * indented divider below. The whole row and the radio control both send clicks to the caller's
 * onClick, and enabled turns both off together. Selection is not stored here; the caller owns
 * isSelected and must recompose with the new value.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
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
@Suppress("LongParameterList")
fun RadioButtonItem(
    modifier: Modifier = Modifier,
    name: String,
    isSelected: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean = true,
    titleColor: Color = AppTheme.colors.text.primary
) {
    // The Column puts the divider below the clickable Row, so the divider is not part of the tap
    // area.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The minimum width of 48dp keeps the row tappable even when the name is short.
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = 48.dp)
                .clickable(enabled = enabled) {
                    onClick(!isSelected || isSelected)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the label all the width the radio control leaves, which pushes the
            // control to the row's end.
            Text(
                text = name,
                modifier = Modifier
                    .padding(Spacing.medium)
                    .weight(1f),
                color = titleColor,
                style = AppTheme.typography.body
            )

            RadioButton(
                modifier = Modifier
                    .size(56.dp)
                    .padding(Spacing.medium),
                selected = isSelected,
                onClick = { onClick(!isSelected || isSelected) },
                enabled = enabled
            )
        }

        // The indent matches the label's medium padding, so the divider starts in line with the
        // text.
        Divider(startIndent = Spacing.medium)
    }
}
