package stringresources

import androidx.compose.runtime.Composable

/** Resource lookups for composables; each delegates to the androidx.compose.ui.res function. */
object StringResources {
    @JvmStatic @Composable fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)
}
