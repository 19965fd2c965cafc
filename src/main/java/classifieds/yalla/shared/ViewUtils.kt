package classifieds.yalla.shared

import android.animation.StateListAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

/** View helpers for callers that pass the view as an argument; they forward to the View extensions. */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) = view.setBackgroundCompat(drawable)

    @JvmStatic
    fun setBackgroundCompat(view: View, drawable: Drawable?) = view.setBackgroundCompat(drawable)

    @JvmStatic
    fun setBackgroundCompat(view: View, drawableRes: Int) =
        view.setBackgroundCompat(ContextCompat.getDrawable(view.context, drawableRes))

    @JvmStatic
    fun setBackgroundColorRes(view: View, colorRes: Int) = view.setBackgroundColorRes(colorRes)

    @JvmStatic
    fun setBackgroundRes(view: View, backgroundRes: Int) = view.setBackgroundRes(backgroundRes)

    /** Gives the button its state list animator; null drops the default press elevation. */
    @JvmStatic
    fun setupButton(button: View, stateListAnimator: StateListAnimator?) {
        button.stateListAnimator = stateListAnimator
    }

    @JvmStatic
    fun showKeyboard(view: View) = view.showKeyboard()

    @JvmStatic
    fun hideKeyboard(view: View) = view.hideKeyboard()

    /** Lays the view out behind the status and navigation bars; its insets listener pads it back. */
    @JvmStatic
    fun enableEdgeToEdge(view: View) {
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
}
