package resourceloaders

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Resource lookups for composables; each delegates to the androidx.compose.ui.res function. */
object ColorResources {
    @JvmStatic @Composable fun colorResource(id: Int): Color = androidx.compose.ui.res.colorResource(id)
}
