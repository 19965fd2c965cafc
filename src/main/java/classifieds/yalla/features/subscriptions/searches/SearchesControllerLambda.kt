/*
 * Defines a composable lazy-list item body that only draws an empty 150 dp square box, with no
 * content or state.
 */
package classifieds.yalla.features.subscriptions.searches

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val searchesControllerLambda: @Composable LazyItemScope.() -> Unit =
    { Box(modifier = Modifier.size(150.dp)) }
