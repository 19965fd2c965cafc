// Stand-in for Landscapist placeholder (com.skydoves:landscapist-placeholder): not served by the registry; a painter drawn while loading or after a failure.
package com.skydoves.landscapist.placeholder.placeholder

import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.components.ImagePlugin

sealed class PlaceholderPlugin(val painter: Painter) : ImagePlugin {
    /** Drawn while the image loads, unless the caller gives its own loading content. */
    class Loading(painter: Painter) : PlaceholderPlugin(painter)

    /** Drawn when loading fails, unless the caller gives its own failure content. */
    class Failure(painter: Painter) : PlaceholderPlugin(painter)
}
