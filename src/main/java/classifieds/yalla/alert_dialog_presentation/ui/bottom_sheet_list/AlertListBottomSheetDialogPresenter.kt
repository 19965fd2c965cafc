/*
 * Holds the rows for a list bottom sheet and turns a tapped row into a result for the screen that
 * opened it. setBundle has to run first, because it fills the lateinit bundle and publishes the
 * bundle's rows through items. selectItem then closes the screen and posts the row, along with the
 * bundle's request code and extra, to the result handler.
 */
package classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list

import results.ResultHandler
import app.navigation.ScreenNavigator
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogBundle
import classifieds.yalla.alert_dialog_presentation.model.AlertListBottomSheetDialogRowModel
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AlertListBottomSheetDialogPresenter
(private val resultHandler: ResultHandler, private val router: ScreenNavigator) : BaseViewModel() {
    private lateinit var bundle: AlertListBottomSheetDialogBundle
    private val mutableItems = MutableStateFlow<List<AlertListBottomSheetDialogRowModel>>(emptyList())
    val items: StateFlow<List<AlertListBottomSheetDialogRowModel>> = mutableItems

    fun setBundle(bundle: AlertListBottomSheetDialogBundle) {
        this.bundle = bundle
        mutableItems.value = bundle.items
    }

    fun onBackPressed() {
        router.exit()
    }

    fun selectItem(item: AlertListBottomSheetDialogRowModel) {
        // The screen is left before the result is posted, so the request code and extra come from
        // the stored bundle and not from the view.
        router.exit()
        resultHandler.setResult(bundle.requestCode, AlertListBottomSheetDialogResult(selectedItem = item, extra = bundle.extra))
    }
}
