/*
 * Renders a list of ad parameters as stacked name and value text pairs, one column per parameter,
 * styled from the app theme.
 */
package ad.presentation

import ad.model.AdParam2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * The caller's modifier is applied to each parameter's column separately, not to the list as a
 * whole, and an empty list emits nothing.
 */
@Composable
fun AdPageParamItem(modifier: Modifier = Modifier, params: List<AdParam2>) {
    for(param in params) {
        Column(modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.horizontal,
                vertical = Spacing.vertical),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = param.paramName, color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body1
            )
            // The value is indented at its start by Spacing.vertical and shown in the secondary
            // text color, setting it apart from the name above.
            Text(
                text = param.text,
                modifier = Modifier.padding(start = Spacing.vertical),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body1
            )
        }
    }
}
