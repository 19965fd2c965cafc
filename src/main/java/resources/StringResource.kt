/*
 * Reads a string resource inside a composable by calling Compose's stringResource.
 */
package resources

import androidx.compose.runtime.Composable

@Composable
fun stringResource(resource: Int): String = androidx.compose.ui.res.stringResource(resource)
