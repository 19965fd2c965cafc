/*
 * Shows toasts through a context supplied by setContext, building each message from localized
 * string resources or raw text. Every public show method funnels into showToast, which requires
 * the main thread and silently does nothing while no context is set. Before showing a new toast,
 * showToast cancels the previous one and then remembers the new one, so at most one toast from
 * this messenger is visible at a time.
 */
package classifieds.yalla.shared

import android.content.Context
import android.widget.Toast
import toast.Toaster
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.MainThreadChecker
import notifications.ToastNotification

class ToastMessenger(
    private val resStorage: LocalizedResources
) : Toaster {

    /**
     * Nullable because callers may pass null when no context is available, and showToast then
     * skips the toast.
     */
    private var context: Context? = null
    private var toast: Toast? = null

    override fun setContext(context: Context?) {
        this.context = context
    }

    override fun showFormatted(stringId: Int, vararg formatArgs: Any?) {
        showToast(Toast.LENGTH_SHORT, resStorage.formatString(stringId, *formatArgs), false, null, false)
    }

    override fun showFormattedCompact(stringId: Int, vararg formatArgs: Any?) {
        showToast(Toast.LENGTH_SHORT, resStorage.formatString(stringId, *formatArgs), false, null, true)
    }

    override fun showText(msg: String?, iconRes: Int?) {
        // A null message is shown as empty text rather than skipped.
        showToast(Toast.LENGTH_SHORT, msg ?: "", false, iconRes, true)
    }

    override fun showLongText(msg: String?, iconRes: Int?) {
        // This long variant still uses the short duration, and isLong only selects
        // ToastNotification.createLong, which takes no iconOnLeft argument.
        showToast(Toast.LENGTH_SHORT, msg ?: "", true, iconRes, true)
    }

    override fun showLongFormatted(stringId: Int, vararg formatArgs: Any?) {
        showToast(Toast.LENGTH_SHORT, resStorage.formatString(stringId, *formatArgs), true, null, true)
    }

    override fun showError(msg: String, iconRes: Int?) {
        // Errors differ from plain text only by using the LENGTH_LONG duration.
        showToast(Toast.LENGTH_LONG, msg, false, iconRes, true)
    }

    override fun showLongError(msg: String, iconRes: Int?) {
        showToast(Toast.LENGTH_LONG, msg, true, iconRes, true)
    }

    override fun showErrorResource(stringId: Int, iconRes: Int?) {
        showToast(Toast.LENGTH_LONG, resStorage.getString(stringId), false, iconRes, true)
    }

    override fun hide() {
        MainThreadChecker.checkMainThread()
        toast?.cancel()
    }

    private fun showToast(duration: Int, msg: String, isLong: Boolean, iconRes: Int?, iconOnLeft: Boolean) {
        MainThreadChecker.checkMainThread()
        val context = context ?: return
        hide()

        val toast = if (isLong) {
            ToastNotification.createLong(context, msg, duration, iconRes)
        } else {
            ToastNotification.create(context, msg, duration, iconRes, iconOnLeft)
        }.createToast()

        toast.show()
        this.toast = toast
    }
}
