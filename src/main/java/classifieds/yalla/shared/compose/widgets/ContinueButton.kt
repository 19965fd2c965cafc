package classifieds.yalla.shared.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The footer "continue" action: the bottom panel with one full-width submit button. */
@Composable
fun continueButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) = SubmitButtonPanel(onClick = onClick, text = text, modifier = modifier)
