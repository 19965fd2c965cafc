/*
 * Pager adapter whose currentPosition remembers the selected image page so the renderer can
 * restore it when it binds again.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import app.renderer.BaseRVAdapter
import app.renderer.RendererBuilder

class AdEditImagesAdapter(rendererBuilder: RendererBuilder<*>) : BaseRVAdapter(rendererBuilder) {

    var currentPosition = 0
}
