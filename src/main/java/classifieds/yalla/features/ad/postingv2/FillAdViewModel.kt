/*
 * Base ViewModel for the ad-filling screens. It adds upload operations, gallery storage and an
 * app-wide coroutine scope to PostingViewModel and handles back presses.
 */
package classifieds.yalla.features.ad.postingv2

import results.ResultHandler
import app.scope.AppCoroutineScope
import classifieds.yalla.features.ad.postingv2.image.PostingUploadImageOperations
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.launch

abstract class FillAdViewModel(
    resultHandler: ResultHandler,
    router: AppRouter,
    resStorage: LocalizedResources,
    val uploadImageOperations: PostingUploadImageOperations,
    protected val galleryStorage: GalleryStorage,
    protected val appScope: AppCoroutineScope
) : PostingViewModel(resultHandler, router, resStorage), BackPressHandler {

    override fun onDestroy() {
        // This runs in appScope so clearing can outlive the ViewModel. The launch does not wait,
        // so super.onDestroy may run before clear completes.
        appScope.launch {
            uploadImageOperations.clear()
        }
        super.onDestroy()
    }
}
