/*
 * A cold flow that gates an upstream gallery flow through EditPostingFilterCollector.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.gallery.models.GalleryItemVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditPostingFilteredFlow(
    private val upstream: Flow<List<GalleryItemVM>>,
    private val presenter: EditPostingPresenter
) : Flow<List<GalleryItemVM>> {

    override suspend fun collect(collector: FlowCollector<List<GalleryItemVM>>) {
        // Each collect subscribes to upstream anew with a fresh filtering collector, and
        // exceptions from upstream pass through uncaught.
        upstream.collect(EditPostingFilterCollector(collector, presenter))
    }
}
