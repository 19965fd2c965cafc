/*
 * Runs a Dialog in step with a Conductor controller's view lifecycle. inflateView builds the
 * dialog and its content, then hands the router a blank placeholder; onBindView passes the content
 * to subclasses, attach and detach show and hide it, saving view state stores the dialog's own
 * state, and onDestroyView tears it down. dismiss is the one way out, whether called directly or
 * by the dialog closing itself.
 */
package classifieds.yalla.shared.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import classifieds.yalla.shared.conductor.ui.ViewScopedController
import com.bluelinelabs.conductor.ControllerArgs

/**
 * A controller shown as a Dialog. The router's container only gets an empty placeholder view; the
 * content lives in the dialog, which is shown while the controller is attached. Closing the dialog
 * pops the controller.
 */
abstract class DialogController : ViewScopedController, DialogInterface.OnDismissListener {

    constructor(args: Bundle) : super(args)
    constructor(args: ControllerArgs?) : super(args)

    var dialog: Dialog? = null
        private set

    private var dialogView: View? = null
    private var dismissed = false

    protected var style: Int = 0
        private set
    protected var theme: Int = 0
        private set

    var isCancelable: Boolean = true
        set(value) {
            field = value
            // Applies to the live dialog at once; inflateView applies it again to each later
            // dialog.
            dialog?.setCancelable(value)
        }

    /** Sets the style and theme the next dialog is created with. */
    fun setStyle(style: Int, theme: Int) {
        this.style = style
        this.theme = theme
    }

    open fun onCreateDialog(context: Context): Dialog = Dialog(context, theme).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    protected abstract fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View

    protected open fun onBindDialogView(view: View, savedViewState: Bundle?) {
    }

    protected open fun setupWindow(contentView: View?, window: Window?) {
    }

    final override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // The activity is preferred as the dialog's context, with the inflater's as fallback.
        val dialog = onCreateDialog(activity ?: inflater.context)
        this.dialog = dialog
        dismissed = false
        // Inflating with the dialog's context lets its theme style the content.
        val content = inflateDialogView(LayoutInflater.from(dialog.context), savedViewState)
        dialogView = content
        dialog.setContentView(content)
        dialog.setCancelable(isCancelable)
        dialog.setOnDismissListener(this)
        setupWindow(content, dialog.window)
        // Restoring after setContentView lets the saved hierarchy state reach the new content
        // views.
        savedViewState?.getBundle(KEY_DIALOG_STATE)?.let { dialog.onRestoreInstanceState(it) }
        return View(inflater.context)
    }

    final override fun onBindView(view: View, savedViewState: Bundle?) {
        dialogView?.let { onBindDialogView(it, savedViewState) }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        dialog?.show()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Hiding rather than dismissing keeps the dialog and its content for the next attach.
        dialog?.hide()
    }

    override fun onSaveViewState(view: View, outState: Bundle) {
        super.onSaveViewState(view, outState)
        dialog?.let { outState.putBundle(KEY_DIALOG_STATE, it.onSaveInstanceState()) }
    }

    override fun onDestroyView(view: View) {
        // The listener goes first, so tearing down the dialog here does not call onDismiss and pop
        // the controller a second time.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        dialogView = null
        super.onDestroyView(view)
    }

    /** Closes the dialog and removes this controller from its router, once. */
    fun dismiss() {
        // Repeat calls return without popping again; inflateView clears the flag when a new dialog
        // is made.
        if (dismissed) return
        dismissed = true
        router.popController(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismiss()
    }

    private companion object {
        const val KEY_DIALOG_STATE = "DialogController.dialogState"
    }
}
