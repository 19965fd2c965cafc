package classifieds.yalla.shared.dialog.progress

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.toBundle

/**
 * Shows a ProgressDialogView with the bundle's message over the dimmed screen below it. Back
 * closes it only when the bundle is cancelable.
 */
class ProgressDialogController(args: Bundle) : Controller(args) {

    constructor(bundle: ProgressDialogBundle) : this(bundle.toBundle())

    private val bundle: ProgressDialogBundle = args.getParcelable(ControllerArgs.KEY)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val dialogView = ProgressDialogView(inflater.context)
        dialogView.setBackgroundColor(Color.WHITE)
        dialogView.setMessage(bundle.message)
        val root = FrameLayout(inflater.context)
        root.setBackgroundColor(DIM_COLOR)
        // Touches on the dimmed area are consumed, so the screen below can't be used meanwhile.
        root.isClickable = true
        root.addView(dialogView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return root
    }

    override fun handleBack(): Boolean = if (bundle.isCancelable) super.handleBack() else true

    private companion object {
        const val DIM_COLOR = 0x80000000.toInt()
    }
}
