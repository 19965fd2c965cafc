/*
 * Adds back-key handling, keyboard resizing and bar styling to the presenter-driven bottom sheet
 * base. When a context becomes available it applies a dialog style. When the dialog is built it
 * sends the back key to onBackPressed and, if focusable is set, makes the window resize for the
 * soft keyboard.
 */
package classifieds.yalla.shared.dialog.bottom_sheet

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import classifieds.yalla.shared.conductor.BasePresenter
import com.bluelinelabs.conductor.ControllerArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import systembar.applyViewBarStyle
import analytics.events.Styles

abstract class BottomSheetDialogController(presenter: BasePresenter<*>, controllerBundle: ControllerArgs)
    : BottomSheetMvpDialogController(presenter, controllerBundle) {
    /**
     * Read only inside onCreateDialog, so it must be set before the dialog is created; later
     * changes do not reach an existing window.
     */
    var focusable:Boolean = false;
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        setStyle(0, Styles.Lalafo_BottomSheetDialog)
    }

    override fun onCreateDialog(activity: Context): BottomSheetDialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(activity)
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
                // The back key's events other than ACTION_DOWN are consumed, so back calls
                // onBackPressed once per press, not on both down and up; other keys pass through.
                if (event.action != KeyEvent.ACTION_DOWN) {
                    return keyCode == KeyEvent.KEYCODE_BACK
                }
                // Only ACTION_DOWN events get here, so each back press triggers exactly one
                // onBackPressed call.
                when(keyCode){
                    KeyEvent.KEYCODE_BACK -> {
                        onBackPressed()
                        return true
                    }
                }
                // Returning false for other keys leaves them to the dialog's default handling.
                return false
            }
        })

        if (focusable) {
            val window = dialog.window
            // ADJUST_RESIZE shrinks the window while the keyboard is open, so focused inputs stay
            // in view.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        return dialog
    }

    /**
     * The window argument is ignored; only the content view gets the bar style, with white and 0
     * passed through.
     */
    override fun setupWindow(contentView: View?, window: Window?) {
        contentView?.let {
            it.applyViewBarStyle(Color.WHITE, 0)
        }
    }
}
