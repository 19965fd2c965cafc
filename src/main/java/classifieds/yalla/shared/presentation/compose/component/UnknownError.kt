package classifieds.yalla.shared.presentation.compose.component

import androidx.compose.runtime.Composable

// Renders nothing.
@Composable
fun UnknownError(action: Action) {
}
