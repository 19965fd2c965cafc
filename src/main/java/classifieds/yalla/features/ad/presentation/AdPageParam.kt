/*
 * Renders a list of ad parameters in Compose, one row per parameter, with the title in the primary
 * text colour and the description beside it in the secondary colour.
 */
package classifieds.yalla.features.ad.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.AppTheme

import model.AdParam

/**
 * Emits the rows straight into the caller's layout with no wrapping column, so the parent decides
 * how they stack; an empty list emits nothing.
 */
@Composable
fun AdPageParamItem(
    modifier: Modifier = Modifier,
    params: List<AdParam>
) {
    for (param in params) {
        // The caller's modifier is reused for every row, so anything it carries, such as padding
        // or a click, is applied to each row separately.
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = Spacing.sizeM, vertical = Spacing.sizeXXS),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Text(
                text = param.title, color = AppTheme.colors
                    .primary
                    .text01,
                style = AppTheme.typography.text13Regular
            )

            // Starts from a fresh Modifier so the caller's modifier is not applied to the
            // description as well.
            Text(
                modifier = Modifier.padding(start = Spacing.sizeXXS),
                text = param.description,
                color = AppTheme.colors
                    .primary
                    .text02,
                style = AppTheme.typography.text13Regular
            )
        }
    }
}
