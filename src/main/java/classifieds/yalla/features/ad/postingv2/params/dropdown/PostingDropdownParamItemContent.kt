/*
 * Provides a composable that is called like a function inside a lazy list item scope and draws one
 * empty placeholder item.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PostingDropdownParamItemContent {

    // Empty fixed-size (100dp) list item
    @Composable
    operator fun LazyItemScope.invoke() {
        // The Box has no content, so only its 100dp width and height take up space.
        Box(modifier = Modifier.size(100.dp))
    }
}
