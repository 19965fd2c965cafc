/*
 * Gives a resource's string in the chosen language through localizedString.
 */
package localization

import androidx.compose.runtime.Composable

@Composable
fun stringRes(res: Int): String = localizedString(res)
