/*
 * Declares the toast contract as ten abstract display methods plus many convenience aliases that
 * forward to them. An implementation writes only the abstract ones, and callers pick whichever
 * name reads best.
 */
package toast

import android.content.Context

/**
 * Shows toast messages on the current activity, which is set through setContext.
 */
interface Toaster {

    fun setContext(context: Context?)

    fun showFormatted(stringId: Int, vararg formatArgs: Any?)

    fun showFormattedCompact(stringId: Int, vararg formatArgs: Any?)

    /**
     * iconRes defaults to null, so callers may omit the icon.
     */
    fun showText(msg: String?, iconRes: Int? = null)

    fun showLongText(msg: String?, iconRes: Int? = null)

    fun showLongFormatted(stringId: Int, vararg formatArgs: Any?)

    fun showError(msg: String, iconRes: Int? = null)

    fun showLongError(msg: String, iconRes: Int? = null)

    fun showErrorResource(stringId: Int, iconRes: Int? = null)

    fun hide()

    /**
     * From here on, String aliases end in showText with no icon, and Int aliases end in
     * showFormatted with no format arguments.
     */
    fun show(message: String?) = showText(message)

    fun show(stringId: Int) = showFormatted(stringId)

    fun showMessage(message: String?) = showText(message)

    fun showMessage(stringId: Int) = showFormatted(stringId)

    fun showMessageRes(stringId: Int) = showFormatted(stringId)

    fun showToast(message: String?) = showText(message)

    fun showToast(stringId: Int) = showFormatted(stringId)

    fun showInfo(message: String?) = showText(message)

    fun showSuccess(message: String?) = showText(message)

    fun showSuccess(stringId: Int) = showFormatted(stringId)

    fun showResource(resId: Int) = showFormatted(resId)

    /**
     * A null message becomes the empty string before reaching showError(String, Int?).
     */
    fun showError(message: String?) = showError(message.orEmpty(), null)

    /**
     * Only the throwable's message is shown; an exception without a message shows an empty error.
     */
    fun showError(error: Throwable) = showError(error.message.orEmpty(), null)

    fun e(message: String?) = showError(message.orEmpty(), null)
}
