/*
 * Renderer-based adapter for ad images that also keeps a mutable currentPosition, starting at 0.
 */
package classifieds.yalla.features.ad.page

import app.renderer.BaseRVAdapter
import app.renderer.RendererBuilder

class AdImagesAdapter(
  rendererBuilder: RendererBuilder<*>,
) : BaseRVAdapter(rendererBuilder) {

  var currentPosition = 0
}
