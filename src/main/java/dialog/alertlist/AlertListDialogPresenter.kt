/*
 * Relays a tapped list cell back to whoever opened the alert list dialog, through the result
 * handler keyed by the bundle's request code.
 */
package dialog.alertlist

import classifieds.yalla.shared.conductor.ViewMarker
import results.ResultHandler
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogBundle
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogCell
import classifieds.yalla.shared.dialog.alert.list.AlertListDialogResult

class AlertListDialogPresenter(private val resultHandler: ResultHandler) : BasePresenter<ViewMarker>() {

    /**
     * Must be set through setBundle before onCellSelected runs; reading it earlier throws.
     */
    private lateinit var bundle: AlertListDialogBundle

    fun onCellSelected(cell: AlertListDialogCell) {
        resultHandler.handleResult(bundle.requestCode, AlertListDialogResult(cell, bundle.extra))
    }

    fun setBundle(bundle: AlertListDialogBundle) {
        this.bundle = bundle
    }
}
