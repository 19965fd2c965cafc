/*
 * Lets callers load an Android drawable resource as a Painter under any of six names, each passing
 * the id unchanged to the Compose painterResource function. Being @Composable, each can run only
 * during composition; @JvmStatic also exposes each as a static method to Java callers.
 */
package app.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** Resource lookups for composables; each delegates to the androidx.compose.ui.res function. */
object PainterResources {
    @JvmStatic @Composable fun painterResource(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
    @JvmStatic @Composable fun painter(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
    @JvmStatic @Composable fun get(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
    @JvmStatic @Composable fun getPainter(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
    @JvmStatic @Composable fun load(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
    @JvmStatic @Composable fun c(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
}
