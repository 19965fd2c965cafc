/*
 * Retries every image upload in the presenter's list that is not yet complete.
 */
package classifieds.yalla.features.ad.postingv2.edit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PublishUploads(private val presenter: EditPostingPresenter) {

    fun run(scope: CoroutineScope) {
        presenter.uploadImageOperations.uploads().forEach { info ->
            if (!info.isComplete) {
                // Each retry gets its own coroutine, so retries run concurrently and run() returns
                // without waiting for them.
                scope.launch { PublishImageRetry(presenter, info).run() }
            }
        }
    }
}
