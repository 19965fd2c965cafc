/*
 * Draws one row of a radio list: a label, a radio control on the right and an indented divider
 * below. Both the row and the control call onClick(true), so the caller picks the checked item and
 * passes it back as isChecked.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.HorizontalDivider
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.radioButton

@Composable
fun RadioButtonItem(
    modifier: Modifier = Modifier,
    name: String,
    isChecked: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean = true,
    colorText: androidx.compose.ui.graphics.Color = AppTheme.colorScheme.text.primary
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The 48dp minimum height keeps the whole row a usable touch target, and enabled gates both
    // row clicks and the control.
    Row(
        modifier = Modifier
            .heightIn(min = 48.dp)
            .clickable(
                enabled = enabled,
                // a radio item only ever gets selected by a click
                onClick = { onClick(true) }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width left after the fixed 56dp control, so a long name
        // cannot push the control out.
        Text(
            text = name,
            modifier = Modifier.padding(Spacing.fourDp).weight(1f),
            color = colorText,
            style = AppTheme.typography.body
        )
        // The control's own click repeats onClick(true), so tapping it selects exactly like
        // tapping the row.
        radioButton(
            Modifier
                .size(56.dp)
                .padding(Spacing.fourDp),
            isChecked,
            { onClick(true) },
            enabled
        )
    }
    // The divider starts at the same four-dp inset used by the label's padding.
    HorizontalDivider(startIndent = Spacing.fourDp)
}
