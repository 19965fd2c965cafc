package classifieds.yalla.features.ad.postingv2.image

import app.renderer.BaseRVAdapter
import app.renderer.RendererBuilder

/**
 * Adds nothing to BaseRVAdapter; the given builder decides every row's renderer.
 */
class AttachImageAdapter(rendererBuilder: RendererBuilder<UploadImageItem>) : BaseRVAdapter(rendererBuilder) {

}
