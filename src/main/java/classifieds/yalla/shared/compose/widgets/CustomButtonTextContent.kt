/*
 * Does the same job as ButtonTextContent, but takes the row's minimum width and height from the
 * caller instead of the Material button defaults. Content is centred in a row at least that size,
 * padded by the given values, and shown with the theme's button text style.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * @see CustomButton
 */
private class CustomButtonTextContent(
    private val width: Dp,
    private val height: Dp,
    private val paddingValues: PaddingValues,
    private val content: @Composable (RowScope.() -> Unit)
) {

    @Composable
    fun renderContent() {
        // Text inside inherits the button typography unless it overrides it.
        ProvideTextStyle(
            value = MaterialTheme.typography.button
        ) {
            // The minimum size is set before padding, so width and height bound the padded box.
            // For example, a 40dp height with 8dp vertical padding leaves 24dp for content before
            // the row grows.
            Row(
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = width,
                        minHeight = height
                    )
                    .padding(paddingValues),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}
