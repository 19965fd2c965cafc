package classifieds.yalla.features.gallery.widgets

import androidx.compose.runtime.Composable
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.components.ImageComponentBuilder
import app.resources2.DrawableIds
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin
import app.compose.resources.PainterResources

// Composable lambdas shared by the gallery widgets.
object GalleryComposableSingletons {
    // Image plugins: crossfade plus the big placeholder while loading and on failure.
    val imageComponent: @Composable ImageComponentBuilder.() -> Unit = {
        add(CrossfadePlugin())
        add(PlaceholderPlugin.Loading(PainterResources.painterResource(DrawableIds.ic_gallery_photo_big_placeholder)))
        add(PlaceholderPlugin.Failure(PainterResources.painterResource(DrawableIds.ic_gallery_photo_big_placeholder)))
    }

    /**
     * Slot lambda that emits nothing, held once in this object so every caller shares the same
     * instance.
     */
    val emptyContent: @Composable () -> Unit = {}
}
