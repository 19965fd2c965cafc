package classifieds.yalla.shared.presentation.compose.component

import app.click.ClickAction
import androidx.compose.runtime.Composable

// Renders nothing.
@Composable
fun UnknownError(action: ClickAction) {
}
