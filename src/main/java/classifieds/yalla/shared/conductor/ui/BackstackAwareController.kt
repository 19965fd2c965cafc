package classifieds.yalla.shared.conductor.ui

import android.content.Context
import classifieds.yalla.shared.dialog.DialogController
import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A controller shown as a bottom sheet. Its sheet state and draggability can be set before or
 * while the sheet is shown.
 */
abstract class BackstackAwareController(args: ControllerArgs?) : DialogController(args) {

    private var sheetState: Int? = null

    var isDraggable: Boolean = true
        set(value) {
            field = value
            (dialog as? BottomSheetDialog)?.behavior?.isDraggable = value
        }

    fun setState(state: Int) {
        sheetState = state
        (dialog as? BottomSheetDialog)?.behavior?.state = state
    }

    override fun onCreateDialog(context: Context): BottomSheetDialog = BottomSheetDialog(context, theme).apply {
        behavior.isDraggable = isDraggable
        sheetState?.let { behavior.state = it }
    }
}
