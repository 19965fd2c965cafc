/*
 * Handles a failed user reload for a CartViewModel: it hides the loading dialog in the view
 * model's loading state, then reports the throwable.
 */
package classifieds.yalla.features.cart

import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

class ReloadUserErrorHandler(private val viewModel: CartViewModel) {
    suspend fun handle(e: Throwable) {
        // Copying the current state keeps its other loading flags unchanged.
        viewModel.loadingFlow.value = viewModel.loadingFlow.value.copy(loadingDialog = false)
        RxErrorReporter.logThrowable(e, RxCrimeScene.defaultScene())
    }
}
