/*
 * Holds shared Landscapist image settings: a plugin block that adds a crossfade and one
 * placeholder drawable for both loading and failure, plus an empty composable slot.
 */
package classifieds.yalla.features.gallery.widgets

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import com.lalafo.R.drawable as DrawableIds
import androidx.compose.ui.res.painterResource

object GalleryKt {
    // Crossfade plus the same placeholder image while loading and on failure.
    val imageComponent: @Composable ImagePluginComponent.() -> Unit = {
        +CrossfadePlugin()
        +PlaceholderPlugin.Loading(painterResource(DrawableIds.ic_gallery_photo_big_placeholder))
        +PlaceholderPlugin.Failure(painterResource(DrawableIds.ic_gallery_photo_big_placeholder))
    }

    /**
     * Invoking this composable emits nothing, so it renders as an empty slot.
     */
    val placeholderComponent: @Composable () -> Unit = {}
}
