/*
 * Lays out an optional icon followed by the text in a vertically centered row that starts at the
 * start edge. It runs inside an AnimatedVisibility scope, so ButtonContent can fade it.
 */
package classifieds.yalla.design_system.design.compose.button

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.ButtonIconTextContent(
    icon: (@Composable () -> Unit)?,
    text: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon, the text stands alone and no 8 dp gap is left before it.
        if (icon != null) {
            icon()
            Spacer(
                modifier = Modifier.width(8.dp),
            )
        }
        text()
    }
}
