package text

import androidx.compose.runtime.Composable

/** The string of this string resource id, for composables. */
@Composable
fun Int.asString(): String = StringResources.stringResource(this)
