/*
 * Lets a resource id read its own translated string via localizedString.
 */
package localization

import androidx.compose.runtime.Composable

@Composable
fun Int.getString(): String = localizedString(this)
