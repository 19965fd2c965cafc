package localization

import androidx.compose.runtime.Composable

@Composable
fun Int.getString(): String = androidx.compose.ui.res.stringResource(this)
