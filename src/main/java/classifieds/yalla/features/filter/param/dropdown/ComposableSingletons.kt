/*
 * Two reusable composable bodies for lazy-list items: `lambda-1` draws a Divider inset 16 dp from
 * the start with zero thickness, and `lambda-2` draws a Box built with Modifier.o(100.dp).
 */
package classifieds.yalla.features.filter.param.dropdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.Divider

val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    Divider(Modifier.padding(start = 16.dp), thickness = 0.dp)
}

val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.o(100.dp))
}
