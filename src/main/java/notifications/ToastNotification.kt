/*
 * Builds an Android Toast whose view is a NotificationView. The private constructor picks the icon
 * and colour from the error flag and fills the view while the object is built. createToast then
 * wraps that view in a bottom, full-width toast. Callers go through the Factory companion, whose
 * methods fix the error flag for them.
 */
package notifications

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import classifieds.yalla.shared.experimental.notifications.view.NotificationView
import classifieds.yalla.shared.experimental.notifications.vm.Notification
import app.resources2.ColorIds
import app.resources2.DrawableIds

class ToastNotification private constructor(
    private val context: Context,
    message: String,
    private val duration: Int,
    isError: Boolean,
    icon: Int? = null,
    showIcon: Boolean = true
) {

    private val view: NotificationView = NotificationView(context)

    init {
        // An explicit icon wins over both defaults, but showIcon false drops every icon, explicit
        // ones included, on the next line.
        val iconRes = icon ?: if (isError) DrawableIds.ic_error_toast else DrawableIds.ic_done_toast
        // The colour depends only on isError; the remaining arguments are the same fixed values
        // for every toast.
        val notification = Notification(-1, message, if (showIcon) iconRes else null,
            if (isError) ColorIds.toast_error else ColorIds.toast_message,
            emptyList(), 1, false, false)
        view.setData(notification)
    }

    /**
     * Each call makes a new Toast but reuses the single view built in init.
     */
    fun createToast(): Toast {
        val toast = Toast(context)
        toast.view = view
        toast.duration = duration
        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
        return toast
    }

    companion object Factory {

        /**
         * Error toasts always show an icon, because showIcon keeps its default of true.
         */
        fun createErrorToast(context: Context, message: String, duration: Int, icon: Int?): ToastNotification {
            return ToastNotification(context, message, duration, true, icon)
        }

        fun createMessageToast(context: Context, message: String, duration: Int, icon: Int?, showIcon: Boolean): ToastNotification {
            return ToastNotification(context, message, duration, false, icon, showIcon)
        }

        // A message toast, with its icon only when showIcon is true.
        fun create(context: Context, message: String, duration: Int, icon: Int?, showIcon: Boolean): ToastNotification =
            createMessageToast(context, message, duration, icon, showIcon)

        // A message toast for long texts; it always shows its icon.
        fun createLong(context: Context, message: String, duration: Int, icon: Int?): ToastNotification =
            createMessageToast(context, message, duration, icon, true)
    }
}
