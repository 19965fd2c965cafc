package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The bottom panel with a secondary (outlined) and a primary button side by side. While
 * [isLoading] the primary button shows a spinner and neither button takes clicks.
 */
@Composable
fun buttonsPanelUI(
    modifier: Modifier = Modifier,
    secondaryButtonText: String,
    onSecondaryButtonClick: () -> Unit,
    primaryButtonText: String,
    onPrimaryButtonClick: () -> Unit,
    isLoading: Boolean = false,
) = SubmitButtonPanel(modifier = modifier) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedSubmitButton(
            modifier = Modifier.weight(1f).height(48.dp),
            onClick = onSecondaryButtonClick,
            text = secondaryButtonText,
            enabled = !isLoading,
        )
        SubmitButton(
            modifier = Modifier.weight(1f).height(48.dp),
            onClick = onPrimaryButtonClick,
            text = primaryButtonText,
            enabled = !isLoading,
            isLoading = isLoading,
        )
    }
}
