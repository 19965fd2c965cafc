/*
 * Renders an ad page's date-and-ID block as three secondary-styled text lines stacked vertically:
 * updated time, created time, then the numeric ad ID. Every line goes through TextItem, so all
 * three share one color and typography.
 */
package classifieds.yalla.features.ad.presentation.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

@Composable
fun DateAndIdBlock(
    modifier: Modifier = Modifier,
    updatedTimeText: String,
    createdTimeTex: String,
    adIdText: Long
) {
    // The caller's modifier comes first and the padding is chained after it, so caller modifiers
    // such as a background wrap the padded content.
    Column(
        modifier = modifier.padding(
            start = Spacing.medium,
            top = Spacing.small,
            end = Spacing.medium,
            bottom = Spacing.small
        )
    ) {
        TextItem(text = updatedTimeText)
        // Both time strings are shown exactly as passed in, with no formatting here.
        Spacer(modifier = Modifier.height(Spacing.large))
        TextItem(text = createdTimeTex)
        Spacer(modifier = Modifier.height(Spacing.large))
        // The Long is interpolated directly, so 12345 renders as "ID 12345".
        TextItem(text = "ID $adIdText")
    }
}

@Composable
fun TextItem(
    modifier: Modifier = Modifier,
    text: String
) {
    // Color and style always come from AppTheme, so callers can only change the text and the
    // modifier.
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body2
    )
}
