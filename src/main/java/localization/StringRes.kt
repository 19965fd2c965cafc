package localization

import androidx.compose.runtime.Composable

@Composable
fun stringRes(res: Int): String = androidx.compose.ui.res.stringResource(res)
