package classifieds.yalla.shared.dialog.alert

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.MvpDialogController
import classifieds.yalla.shared.dialog.ShadowDialogStyler
import com.bluelinelabs.conductor.ControllerArgs

/**
 * A presenter-driven dialog drawn as a rounded card: ShadowDialogStyler picks the theme, the card
 * background and the width once a context is available, and sizes the window.
 */
abstract class BaseDialogController(
    presenter: BasePresenter<*>,
    args: ControllerArgs?
) : MvpDialogController(presenter, args) {

    private val styler = ShadowDialogStyler()

    protected val shadowDrawable: Drawable
        get() = styler.shadowDrawable

    protected val backgroundPaddings: Rect
        get() = styler.backgroundPaddings

    protected val maxWidth: Int
        get() = styler.dialogWidth

    override fun onContextAvailable(context: Context) {
        styler.configure(context, this)
        super.onContextAvailable(context)
    }

    override fun setupWindow(contentView: View?, window: Window?) {
        styler.applyWindowParams(contentView, window)
    }
}
