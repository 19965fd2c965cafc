/*
 * Styles a dialog as a rounded, themed card of bounded width. configure sets the controller's
 * transparent style, builds the background drawable, reads its padding and computes dialogWidth;
 * applyWindowParams then applies that width, the animation, dimming and input-method flags to the
 * window. configure must run first: the lateinit fields are unset and dialogWidth stays 0 until
 * then.
 */
package classifieds.yalla.shared.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import analytics.events.Styles
import app.resources2.ColorIds
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.hasTextEditor
import classifieds.yalla.shared.resolveColor

class ShadowDialogStyler {
    lateinit var shadowDrawable: Drawable
    lateinit var backgroundPaddings: Rect
    var dialogWidth: Int = 0
        private set
    private val fullScreen = false
    private val dimBackground = true

    fun configure(context: Context, controller: DialogController) {
        controller.setStyle(0, Styles.Lalafo_TransparentDialog)
        backgroundPaddings = Rect()
        val shadowDrawable = GradientDrawable()
        shadowDrawable.setColor(context.resolveColor(ColorIds.themed_popup_color))
        shadowDrawable.setCornerRadius(context.dpToPxFloat(12f))
        this.shadowDrawable = shadowDrawable
        // Padding is read into backgroundPaddings so it can be added to the width below.
        this.shadowDrawable.getPadding(backgroundPaddings)
        // Leaves 24dp of margin on each side of the screen.
        var maxWidth = DisplayInfo.width() - context.dpToPx(48f)
        var maxDialogWidth: Int
        if (DisplayInfo.isTablet) {
            if (DisplayInfo.isLargeTablet()) {
                maxDialogWidth = context.dpToPx(446f)
            } else {
                maxDialogWidth = context.dpToPx(496f)
            }
        } else {
            maxDialogWidth = context.dpToPx(360f)
        }
        if (fullScreen) {
            maxWidth = DisplayInfo.width()
            dialogWidth = maxWidth
        } else {
            // Example: a 1080px screen at density 3 gives maxWidth 1080-144=936; the phone cap of
            // 360dp is 1080px, so the smaller value, 936, is used and the left and right padding
            // are added.
            dialogWidth = maxWidth.coerceAtMost(maxDialogWidth) + backgroundPaddings.left + backgroundPaddings.right
        }
    }

    fun Dialog.requestNoTitle(): Dialog {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        return this
    }

    fun applyWindowParams(view: View?, window: Window?) {
        window?.let { win ->
            val params = WindowManager.LayoutParams()
            // Copying keeps the window's existing attributes, so only the fields set below change.
            params.copyFrom(win.attributes)
            params.windowAnimations = Styles.AlertDialogAnimation
            params.width = dialogWidth
            if (dimBackground) {
                params.dimAmount = 0.6f
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            } else {
                params.dimAmount = 0f
            }
            // Only views without a text editor get FLAG_ALT_FOCUSABLE_IM, which stops the window
            // from interacting with the soft keyboard.
            if (view != null && view.hasTextEditor()) {
                // no op
            } else {
                params.flags = params.flags or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            }
            win.attributes = params
        }
    }
}
