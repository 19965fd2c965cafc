/*
 * Chooses a renderer for each UploadImageItem in two steps. getItemViewType maps the item's type
 * to a fixed view-type number, and createRenderer builds the renderer for that number. Image cells
 * get onImageClick, placeholders get onPlaceholderClick and add-image cells get onAddImageClick.
 * All renderers share the cell size provider, and all but the add-image ones also share the Glide
 * controller.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.shared.glide.GlideController
import app.renderer.Renderer
import app.renderer.RendererBuilder

class UploadImageRendererBuilder constructor(
    private val onImageClick: ((UploadImageInfo?) -> Unit)? = null,
    private val onPlaceholderClick: (UploadImageInfo?) -> Unit,
    private val onAddImageClick: () -> Unit,
    private val cellSizeProvider: UploadGalleryCellSizeProvider,
    private val glideProvider: GlideController
) :
    RendererBuilder<UploadImageItem>() {

    /**
     * The numbers here must match the cases in createRenderer. For example, an item whose type
     * equals ViewType.IMAGE.id() gets 43 and becomes a small UploadImageRenderer. A type matching
     * none of the six ViewType entries throws.
     */
    override fun getItemViewType(content: UploadImageItem): Int {
        return when {
            content.type == ViewType.BIG_IMAGE.id() -> 42
            content.type == ViewType.BIG_PLACEHOLDER.id() -> 44
            content.type == ViewType.IMAGE.id() -> 43
            content.type == ViewType.PLACEHOLDER.id() -> 45
            content.type == ViewType.ADD_IMAGE.id() -> 48
            content.type == ViewType.BIG_ADD_IMAGE.id() -> 47
            else -> throw IllegalArgumentException("Unsupported view type $content")
        }
    }

    override fun createRenderer(viewType: Int): Renderer<*> {
        return when (viewType) {
            42 -> BigUploadImageRenderer(
                onImageClick,
                glideProvider,
                cellSizeProvider
            )
            // The false argument selects the regular cell size rather than the big one.
            43 -> UploadImageRenderer(
                onImageClick,
                glideProvider,
                cellSizeProvider,
                false
            )
            48 -> AddImageRenderer(
                onAddImageClick,
                cellSizeProvider,
                false
            )
            47 -> BigAddImageRenderer(
                onAddImageClick,
                cellSizeProvider
            )
            // Placeholder cells report clicks through onPlaceholderClick, not onImageClick.
            45 -> PlaceHolderImageRenderer(
                onPlaceholderClick,
                glideProvider,
                cellSizeProvider,
                false
            )
            44 -> BigPlaceHolderImageRenderer(
                onPlaceholderClick,
                glideProvider,
                cellSizeProvider
            )
            else -> throw IllegalArgumentException("Unsupported view type $viewType")
        }
    }
}
