/*
 * Shows one notification at a time in a scroll container and hides it by request or by timer. show
 * stores the notification and fills the container's view. startTimer schedules an automatic hide
 * after the notification's length in seconds, and dismiss hides it at once. Both paths set active
 * to false. onDismiss, the container listener callback, cancels any timer and reports the
 * notification id and active to the dismiss listener, then resets the state for the next
 * notification.
 */
package classifieds.yalla.shared.experimental.notifications

import android.os.CountDownTimer
import classifieds.yalla.app.RunOnUIThreadInteractor
import classifieds.yalla.shared.experimental.notifications.view.NotificationScrollContainer
import classifieds.yalla.shared.experimental.notifications.vm.Notification

class NotificationPresenter(runOnUIThreadInteractor: RunOnUIThreadInteractor,
                            private val container: NotificationScrollContainer) : Notificator.Disposer,NotificationScrollContainer.Listener {

    private var timer : CountDownTimer?= null
    private var notification: Notification? = null
    /**
     * Until setDismissListener is called, dismissals are reported to a no-op.
     */
    private var dismissCallback: (Long, Boolean) -> Unit = {a, b->} // default do nothing
    /**
     * False once dismiss or the timer has hidden the notification; onDismiss reports it and then
     * resets it to true.
     */
    private var active = true
    override fun dismiss() {
        active = false
        timer?.cancel()
        // Clearing the timer makes the cancel in onDismiss a no-op for a timer already cancelled.
        timer = null
        container.hideNotification()
    }

    override fun startTimer() {
        // Without a shown notification no timer is scheduled.
        notification?.let {
            // a length of -1 means the notification stays until dismissed
            if (it.length != -1L) {
                // Length is in seconds, so 5 gives a 5000 ms timer. The tick interval equals the
                // total, so onTick does no useful work.
                timer = object : CountDownTimer(it.length*1000, it.length*1000) {
                    override fun onFinish() {
                        active = false
                        container.hideNotification()
                    }
                    override fun onTick(millisUntilFinished: Long) = Unit
                }
                timer?.start()
            }
        }
    }

    override fun isDismissable(): Boolean {
        return true
    }

    override fun onDismiss() {
        timer?.cancel()
        timer=null
        // The dismiss listener fires only if a notification was set by show.
        notification?.let {
            dismissCallback.invoke(it.id, active)
        }
        active = true
        // Clearing it means a later startTimer without a new show schedules nothing.
        notification=null

    }

    /**
     * Action and click listeners go straight to the container's notification view; this presenter
     * does not store them.
     */
    override fun setActionListener(action: (Long, Int) -> Unit) {
        container.getNotificationView().setCallback(action)
    }
    override fun setClickListener(action: (Long) -> Unit) {
        container.getNotificationView().setClickListener(action)
    }

    override fun setDismissListener(action: (Long, Boolean) -> Unit) {
        dismissCallback = action
    }

    override fun show(notification: Notification) {
        this.notification = notification
        container.getNotificationView().setData(notification)
        container.showNotification()
    }
    /**
     * Registers this presenter as the container's listener on creation, so the container can
     * report dismissals back to it.
     */
    init {
        container.setListener(this)
        container.setRunOnUIThreadInteractor(runOnUIThreadInteractor)
    }
}
