/*
 * Turns a chosen button into an AlertButtonsListDialogResult delivered through the ResultHandler
 * under the bundle's request code. setBundle must be called before onButtonSelected, because the
 * lateinit bundle is read there.
 */
package app.alert.buttonlist

import classifieds.yalla.shared.conductor.ViewMarker
import results.ResultHandler
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonList
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogBundle
import classifieds.yalla.shared.dialog.alert.list_buttons.AlertButtonsListDialogResult

class AlertButtonsListPresenter(
    private val resultHandler: ResultHandler
) : BasePresenter<ViewMarker>() {
    private lateinit var bundle: AlertButtonsListDialogBundle

    fun onButtonSelected(button: AlertButtonList) {
        // The bundle's extra travels back unchanged with the chosen button, so the receiver gets
        // both.
        resultHandler.setResult(bundle.requestCode, AlertButtonsListDialogResult(button, bundle.extra))
    }

    fun setBundle(bundle: AlertButtonsListDialogBundle) {
        this.bundle = bundle
    }
}
