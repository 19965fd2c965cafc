package classifieds.yalla.features.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.o
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/*
 * Composable lambda created once and reused for the filter list.
 */
@Suppress("ClassName", "LocalVariableName")
object ComposableSingletons_FilterControllerKt {

    // Lazy list item holding an empty 100dp box
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.o(100.dp))
    }
}
