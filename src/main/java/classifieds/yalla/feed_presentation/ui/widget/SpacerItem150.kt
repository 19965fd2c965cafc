/*
 * Puts a blank 150 dp square in a staggered grid cell, drawing nothing.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Реализация содержимого для spacerItem150 singleton.
 */
object SpacerItem150 {
    @Composable
    fun render(
        item: LazyStaggeredGridItemScope,
    ) {
        // Modifier.size requests 150 dp on both axes, but the grid's incoming constraints can
        // still override either value.
        Spacer(modifier = Modifier.size(150.dp))
    }
}
