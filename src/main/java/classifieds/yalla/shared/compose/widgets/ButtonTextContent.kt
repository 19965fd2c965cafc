/*
 * Lays out button content in a row sized to at least the Material button minimum width and height.
 * The caller's padding is applied inside that row, content is centred both ways, and the theme's
 * button typography is supplied to any text inside.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * @see Button
 */
private class ButtonTextContent(
    private val paddingValues: PaddingValues,
    private val content: @Composable (RowScope.() -> Unit)
) {

    @Composable
    fun renderContent() {
        // Text inside inherits the Material button text style unless it sets its own.
        ProvideTextStyle(
            value = MaterialTheme.typography.button
        ) {
            // defaultMinSize comes before padding, so the minimum size includes the padding.
            // Content smaller than that is centred within it.
            Row(
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth,
                        minHeight = ButtonDefaults.MinHeight
                    )
                    .padding(paddingValues),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
