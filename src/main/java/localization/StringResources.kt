package localization

import androidx.compose.runtime.Composable

/** Resource lookups for composables; each reads the translated string. */
object StringResources {
    @JvmStatic @Composable fun stringResource(id: Int): String = localizedString(id)
    @JvmStatic @Composable fun get(id: Int): String = localizedString(id)
    @JvmStatic @Composable fun string(id: Int): String = localizedString(id)
    @JvmStatic @Composable fun getString(stringRes: Int): String = localizedString(stringRes)
}
