package classifieds.yalla.features.gallery.widgets

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImagePluginComponent
import placeholder.PainterPlugin
import com.lalafo.R.drawable as DrawableIds
import androidx.compose.ui.res.painterResource

object GalleryKt {
    // Crossfade plus the same placeholder image while loading and on failure.
    val imageComponent: @Composable ImagePluginComponent.() -> Unit = {
        +CrossfadePlugin()
        +PainterPlugin.Loading(painterResource(DrawableIds.ic_gallery_photo_big_placeholder))
        +PainterPlugin.Failure(painterResource(DrawableIds.ic_gallery_photo_big_placeholder))
    }

    /**
     * Empty composable, so a placeholder slot given this value draws nothing.
     */
    val placeholderComponent: @Composable () -> Unit = {}
}
