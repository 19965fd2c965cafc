/*
 * Holds two fixed composable lazy-list item bodies as object-level values, so each use passes the
 * same lambda instance instead of building a new one.
 */
package classifieds.yalla.features.filter.dropdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.nothingFoundUI

object FilterDropdownLambdas {
    /**
     * Shows the empty-result view, indented 16dp at the start with no top padding.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        nothingFoundUI(modifier = Modifier.padding(start = 16.dp), topPadding = 0.dp)
    }

    /**
     * Blank 100dp square with no content, used as a spacer item.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.size(100.dp))
    }
}
