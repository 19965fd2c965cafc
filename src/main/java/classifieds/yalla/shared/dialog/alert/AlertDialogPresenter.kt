/*
 * Turns the dialog's button choices into a result sent through ResultHandler under the bundle's
 * request code, with the bundle's extra attached. setBundle must run before any send method,
 * because the bundle is a lateinit property.
 */
package classifieds.yalla.shared.dialog.alert

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.presentation.model.AlertDialogResult
import results.ResultHandler

/**
 * Apart from the bundle, the presenter keeps no state, and resultHandler is its only output.
 */
class AlertDialogPresenter(private val resultHandler: ResultHandler) : BasePresenter<ViewMarker>() {
    private lateinit var bundle: AlertDialogBundle

    fun setBundle(bundle: AlertDialogBundle) {
        this.bundle = bundle
    }

    /**
     * Close and no both send status false, while ok and yes send true. When requestCode is null,
     * nothing is sent at all.
     */
    fun sendCloseResult() {
        bundle.requestCode?.let { requestCode ->
            resultHandler.sendResult(
                requestCode, AlertDialogResult(
                    status = false,
                    extra = bundle.extra
                )
            )
        }
    }

    fun sendNoResult() {
        bundle.requestCode?.let { requestCode ->
            resultHandler.sendResult(
                requestCode, AlertDialogResult(
                    status = false,
                    extra = bundle.extra
                )
            )
        }
    }

    fun sendOkResult() {
        bundle.requestCode?.let { requestCode ->
            resultHandler.sendResult(
                requestCode, AlertDialogResult(
                    status = true,
                    extra = bundle.extra
                )
            )
        }
    }

    fun sendYesResult() {
        bundle.requestCode?.let { requestCode ->
            resultHandler.sendResult(
                requestCode, AlertDialogResult(
                    status = true,
                    extra = bundle.extra
                )
            )
        }
    }
}
