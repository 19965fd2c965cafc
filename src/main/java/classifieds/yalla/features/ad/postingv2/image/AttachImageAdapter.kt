package classifieds.yalla.features.ad.postingv2.image

import renderers.PackagesAdapter
import app.renderer.RendererBuilder

/**
 * Adds nothing to PackagesAdapter; the given builder decides every row's renderer.
 */
class AttachImageAdapter(rendererBuilder: RendererBuilder<UploadImageItem>) : PackagesAdapter<UploadImageItem>(rendererBuilder) {

}
