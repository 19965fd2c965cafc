/*
 * Holds two reusable lazy-list item bodies. One draws a zero-thickness divider indented 16dp from
 * the start, and the other reserves an empty 100dp square.
 */
package classifieds.yalla.features.filter.dropdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.ListDivider

/**
 * A top-level val is created once, so every list that passes it shares the same lambda instance.
 */
val paddedItemLambda: @Composable LazyItemScope.() -> Unit = {
    ListDivider(Modifier.padding(start = 16.dp), thickness = 0.dp)
}

val sizedBoxLambda: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.size(100.dp))
}
