/*
 * Base presenter for the ad-filling screens. It adds upload operations, gallery storage and an
 * app-wide coroutine scope to PostingPresenter and handles back presses.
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

abstract class FillAdPresenter<V : FillAdView>(
        resultHandler: ResultHandler,
        router: AppRouter,
        resStorage: LocalizedResources,
        val uploadImageOperations: PostingUploadImageOperations,
        protected val galleryStorage: GalleryStorage,
        protected val appScope: AppCoroutineScope
) : PostingPresenter<V>(resultHandler, router, resStorage), BackPressHandler {

    override fun onDestroy() {
        // This runs in appScope, not a presenter-bound scope, so clearing the upload state can
        // finish after destruction. The launch returns at once, so super.onDestroy may run before
        // clear completes.
        appScope.launch {
            uploadImageOperations.clear()
        }
        super.onDestroy()
    }
}
