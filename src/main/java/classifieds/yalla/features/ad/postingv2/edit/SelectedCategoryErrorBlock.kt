/*
 * Logs any throwable it receives with the scene from RxCrimeScene.scene() and does not rethrow it.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable

internal final class SelectedCategoryErrorBlock {

    suspend fun invoke(e: Throwable) {
        logThrowable(e, RxCrimeScene.scene())
    }
}
