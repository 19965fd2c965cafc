/*
 * Publishes a true value under result code 400 through the injected ResultHandler whenever the
 * dialog asks it to.
 */
package activebusiness

import classifieds.yalla.shared.conductor.ViewMarker
import results.ResultHandler
import classifieds.yalla.shared.conductor.BasePresenter

class ActiveBusinessPresenter(private val screenResultHandler: ResultHandler) : BasePresenter<ViewMarker>() {

    fun sendActivationResult() {
        screenResultHandler.publishResult(400, true)
    }
}
