/*
 * Maps list content to view types and builds the matching renderer, handing each renderer its
 * click callback and the shared Glide and feed UI dependencies. getItemViewType and createRenderer
 * must use the same constants so each item gets the renderer that can draw it.
 */
package photogallery2

import ad.renderer.FeedUiDataHolder
import app.renderer.BaseRenderer
import app.renderer.Renderer
import app.renderer.RendererBuilder
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogallery
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.glide.GlideController

class PhotogalleryRendererDelegate(private val newGalleryClickListener: (Unit) -> Unit,
                                   private val glideProvider: GlideController,
                                   private val feedUiDataHolder: FeedUiDataHolder,
                                   private val photogalleryClickListener: (Any?) -> Unit) : RendererBuilder<Any>() {

    companion object {
        const val NEW_GALLERY = 153
        const val PHOTOGALLERY_ITEM = 152
    }

    /**
     * Only Photogallery content gets a type, so NEW_GALLERY is never produced here. Any other
     * content reaches fail, which must not return, since the function has no other exit.
     */
    override fun getItemViewType(content: Any): Int {
        if (content is Photogallery) {
            return PHOTOGALLERY_ITEM
        }
        fail("Unknown content $content")
    }

    /**
     * Any unlisted view type goes to fail, so renderer is assigned on every path that reaches the
     * return.
     */
    override fun createRenderer(viewType: Int): Renderer<*> {
        val renderer: BaseRenderer<*>
        when (viewType) {
            PHOTOGALLERY_ITEM -> renderer = PhotogalleryItemRenderer(glideProvider, feedUiDataHolder, photogalleryClickListener)
            NEW_GALLERY -> renderer = NewGalleryItemRenderer(newGalleryClickListener)
            else -> fail("Unknown viewType $viewType")
        }
        return renderer
    }
}
