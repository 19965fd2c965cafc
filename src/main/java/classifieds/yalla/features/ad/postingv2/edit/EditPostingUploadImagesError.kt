/*
 * Logs an image upload failure. It is defined on the gallery flow collector but emits nothing, so
 * the failure sends no value downstream.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<GalleryItemVM>>.logUploadImagesError(e: Throwable) {
    logThrowable(e, RxCrimeScene.create())
}
