/*
 * Wraps a downstream collector and decides for each emission whether a gallery item list passes
 * through. It reads the presenter's posting storage on every emit rather than once.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.gallery.models.GalleryItemVM
import kotlinx.coroutines.flow.FlowCollector

class EditPostingFilterCollector(
    private val collector: FlowCollector<List<GalleryItemVM>>,
    private val presenter: EditPostingPresenter
) : FlowCollector<List<GalleryItemVM>> {

    // Only forwards gallery items once the ad exists in storage.
    override suspend fun emit(value: List<GalleryItemVM>) {
        // A list emitted while hasAd() is false is dropped, not buffered, so it is never delivered
        // later.
        if (presenter.postingStorage.hasAd()) {
            collector.emit(value)
        }
    }
}
