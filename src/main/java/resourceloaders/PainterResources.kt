package resourceloaders

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** Resource lookups for composables; each delegates to the androidx.compose.ui.res function. */
object PainterResources {
    @JvmStatic @Composable fun painterResource(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
}
